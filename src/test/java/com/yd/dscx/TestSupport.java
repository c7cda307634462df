package com.yd.dscx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.imagepicker.ui.ImageGridActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.common.PrefsUtil;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.UserBean;

import java.util.ArrayList;
import java.util.List;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Starts the server stand-in once per test JVM and points the app's Global.HeaderHOST at it.
 * Call start() before any app class that reads Global is loaded.
 */
public class TestSupport {

    private static StubServer server;

    public static synchronized void start() {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("dscx.host", server.host());
    }

    /**
     * The stand-in's data, for a test that needs more rows than the seed holds (a second page).
     */
    public static Store store() {
        return server.store();
    }

    /**
     * Runs the main looper until the condition holds (requests answer on the main thread).
     */
    public static void waitFor(BooleanSupplier condition) {
        // Robolectric fakes the system clock, so the wait counts its own steps (about 20 s).
        for (int step = 0; step < 2000 && !condition.getAsBoolean(); step++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Signs the account in through APIManager and keeps the answer in prefs, as the login screen does.
     */
    public static UserBean signIn(String account) {
        final UserBean[] user = new UserBean[1];
        Context app = RuntimeEnvironment.getApplication();
        APIManager.getInstance().toLogin(app, account, "123456", new APIManager.APIManagerInterface.common_object<UserBean>() {
            @Override
            public void Success(Context context, UserBean bean) {
                user[0] = bean;
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
            }
        });
        waitFor(() -> user[0] != null);
        PrefsUtil.setString(app, "token", user[0].getToken());
        PrefsUtil.setString(app, "type", user[0].getType());
        PrefsUtil.setString(app, "school_id", user[0].getSchool_id());
        PrefsUtil.setString(app, "user_id", user[0].getId());
        PrefsUtil.setString(app, "st_id", user[0].getSt_id());
        return user[0];
    }

    /**
     * Lays the list out and returns the texts its rows show.
     */
    public static List<String> texts(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> texts = new ArrayList<>();
        collect(list, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Runs one request of the signed-in user and waits for its success. */
    public static Object call(Consumer<APIManager.APIManagerInterface.common_object> request) {
        final Object[] answer = new Object[1];
        final boolean[] answered = new boolean[1];
        request.accept(new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object o) {
                answer[0] = o;
                answered[0] = true;
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                answer[0] = new AssertionError(jsonObject.toString());
                answered[0] = true;
            }
        });
        waitFor(() -> answered[0]);
        if (answer[0] instanceof AssertionError) {
            throw (AssertionError) answer[0];
        }
        return answer[0];
    }

    /** Taps the cell at the position, as a finger does (down and up in its middle). */
    public static void tap(RecyclerView list, int position) {
        texts(list);
        View cell = list.findViewHolderForAdapterPosition(position).itemView;
        long t = SystemClock.uptimeMillis();
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Picks one image from the album through its add tile (the last cell) and the 相册 choice;
     * returns the picker's result.
     */
    public static Intent pickImage(Activity screen, RecyclerView album) {
        int cells = album.getAdapter().getItemCount();
        tap(album, cells - 1);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_select)).performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, started.intent).create().get();
        shadowOf(screen).receiveResult(started.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        assertEquals(cells + 1, album.getAdapter().getItemCount());
        return shadowOf(grid).getResultIntent();
    }

    /**
     * Lays the list out 400 px high and swipes it to its end, which loads more; returns the last
     * position it shows. Called again, it lays the list out anew only if the list asked for it.
     */
    public static int scrollToEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        list.scrollBy(0, 100000);
        return ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition();
    }

    /**
     * Drags up at the end of the list to load its next page, first while the session has expired
     * (that request fails), then signed in again.
     */
    public static void loadMoreFailingOnce(SmartRefreshLayout layout, View list) {
        Context app = RuntimeEnvironment.getApplication();
        String token = PrefsUtil.getToken(app);
        PrefsUtil.setString(app, "token", "expired");
        ShadowToast.reset();
        layout.onNestedScroll(list, 0, 0, 0, 100);
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        PrefsUtil.setString(app, "token", token);
        layout.onNestedScroll(list, 0, 0, 0, 100);
    }

    /**
     * Fires the refresh listener of a pull-to-refresh container, as a finished pull gesture does.
     */
    public static void pull(android.support.v4.widget.SwipeRefreshLayout layout) {
        try {
            java.lang.reflect.Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
