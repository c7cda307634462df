package com.yd.common.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's calls to the default EventBus. register and unregister may be called again for the
 * same subscriber (pages register on every show and unregister on every hide); a second
 * register or an unregister of a stranger is skipped instead of throwing.
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static boolean isRegistered(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
