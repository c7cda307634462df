package com.yd.dscx.utils.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status-bar setup for a screen: ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init().
 * init() makes the status bar transparent and lays the screen out under it (the screens draw
 * their own title bar); with dark font the bar's icons and text turn dark where the system
 * allows it (Android 6+), and elsewhere the bar is tinted black at the given alpha so light
 * icons stay readable on a light screen.
 */
public class ImmersionBar {

    private final Activity activity;
    private boolean darkFont;
    private float statusAlpha;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /**
     * @param isDarkFont  dark status-bar icons and text
     * @param statusAlpha how dark (0..1) the bar is tinted when dark icons are not supported
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        this.darkFont = isDarkFont;
        this.statusAlpha = Math.max(0f, Math.min(1f, statusAlpha));
        return this;
    }

    /** Applies the settings to the activity's window. */
    public void init() {
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int flags = decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            int color = Color.TRANSPARENT;
            if (Build.VERSION.SDK_INT >= 23) {
                if (darkFont) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
            } else if (darkFont) {
                color = Color.argb(Math.round(statusAlpha * 255), 0, 0, 0);
            }
            decor.setSystemUiVisibility(flags);
            window.setStatusBarColor(color);
        } else {
            // Android 4.4: only a translucent bar is possible.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
