package com.yd.dscx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start command (README): starts the server stand-in, lets Robolectric create MyApp from
 * the manifest, launches the launcher activity (LaunchActivity), follows the screen it opens, prints
 * that screen's visible texts and saves a picture of it as target/start-screen.png. With
 * -Ddscx.account=ROLE (headmaster, teacher, sales, parent) it then signs that account in on the login
 * screen and shows the main screen it lands on as well (target/start-main.png).
 * Not named *Test, so `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Server stand-in: " + System.getProperty("dscx.host") + ", application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = open(launch);
        // LaunchActivity picks the next screen after one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity screen = open(shadowOf(launcher).getNextStartedActivity());
        show(screen, "start-screen");

        String account = System.getProperty("dscx.account", "");
        if (!account.isEmpty()) {
            ((EditText) screen.findViewById(R.id.et_account)).setText(account);
            ((EditText) screen.findViewById(R.id.et_password)).setText("123456");
            screen.findViewById(R.id.tv_login).performClick();
            TestSupport.waitFor(() -> screen.isFinishing());
            show(open(shadowOf(screen).getNextStartedActivity()), "start-main");
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Opened " + type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the screen's requests answer, prints its visible texts and saves it as target/NAME.png. */
    private static void show(Activity screen, String name) throws Exception {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        List<String> texts = new ArrayList<>();
        collect(root, 0, 0, texts);
        System.out.println("Screen " + screen.getClass().getSimpleName() + " shows: " + String.join(" | ", texts));
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /** Texts of the shown views inside the 720x1280 screen; x, y: the view's place on it. */
    private static void collect(View view, int x, int y, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE || x >= 720 || y >= 1280
                || x + view.getWidth() <= 0 || y + view.getHeight() <= 0) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String text = tv.getText().length() > 0 ? tv.getText().toString()
                    : view instanceof EditText && tv.getHint() != null ? "[" + tv.getHint() + "]" : "";
            if (!text.isEmpty()) {
                texts.add(text);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                collect(child, x + child.getLeft() - view.getScrollX(), y + child.getTop() - view.getScrollY(), texts);
            }
        }
    }
}
