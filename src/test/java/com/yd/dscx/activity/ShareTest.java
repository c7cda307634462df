/*
 * Drives the share screen end to end under Robolectric: the user reaches it from the mine tab, the
 * QR bitmap loads, the share button fires a chooser around an ACTION_SEND whose text ends in the
 * register link, and a long press saves the image and answers with a toast. Each test signs in
 * through TestSupport first, builds ShareActivity, and waits on the screen's asynchronous loads
 * with TestSupport.waitFor before asserting. Toasts are read through ShadowToast, so a test resets
 * it before the action whose toast it checks. The failure cases are an unwritable picture folder,
 * a QR link whose session has been replaced, and a stored token the server refuses.
 */
package com.yd.dscx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.common.PrefsUtil;
import com.yd.dscx.R;
import com.yd.dscx.TestSupport;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.fragment.sales.SalesMineFragment;
import com.yd.dscx.model.UserBean;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // saving the image decodes it with ImageDecoder
public class ShareTest {

    /**
     * TestSupport.start runs once, before the first test of the class; every test here relies on
     * it for sign-in and for the screens' loads.
     */
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    /**
     * The cast throws ClassCastException if id names a view that is not a TextView, and a missing
     * view gives a NullPointerException.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The mine tab shows the user and opens 我的二维码. */
    private ShareActivity openFromMineTab() {
        // setup() takes the host through create, start and resume, so the fragment added below
        // gets a live view.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SalesMineFragment mine = new SalesMineFragment();
        // commitNow runs the transaction synchronously, so getView() is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        TextView name = mine.getView().findViewById(R.id.tv_name);
        // The name arrives asynchronously, and waiting for it makes sure the user data has loaded
        // before the share row is clicked.
        TestSupport.waitFor(() -> name.getText().toString().equals("李老师"));
        mine.getView().findViewById(R.id.tv_share).performClick();
        // Under Robolectric the click only records the intent; the real ShareActivity is then
        // built from that intent, so it receives the extras the mine tab put in.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ShareActivity.class, started).setup().get();
    }

    @Test
    public void shareScreenShowsTheQrAndSharesTheRegisterLink() throws Exception {
        UserBean teacher = TestSupport.signIn("teacher");
        // The account name is stored under "username" before the screen is built, so it is already
        // in preferences when the screen starts.
        PrefsUtil.setString(RuntimeEnvironment.getApplication(), "username", teacher.getUsername());
        ShareActivity share = openFromMineTab();
        ImageView qr = share.findViewById(R.id.qrcode_img);
        // The QR arrives over the network; a BitmapDrawable in the view means the download has
        // finished.
        TestSupport.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        assertEquals("我的二维码", text(share, R.id.tv_title));
        assertEquals("李老师", text(share, R.id.user_name));
        assertTrue(text(share, R.id.ddescrible_tv).startsWith("李老师邀请您加入示例学校"));

        share.findViewById(R.id.share_tv).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The link is the API's share prefix followed by the signed-in token, so each sign-in
        // gives a different link; endsWith lets the share text carry wording before the link.
        String link = APIManager.SHARE_REGISTER_LINK + teacher.getToken();
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
        // The link is fetched over HTTP to check that the page it leads to names the inviter;
        // passing page as the message prints it if the check fails.
        String page = new OkHttpClient().newCall(new Request.Builder().url(link).build()).execute().body().string();
        assertTrue(page, page.contains("邀请人：李老师"));

        // Granting the storage permission before the long press lets the save run instead of
        // stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowToast.reset();
        share.findViewById(R.id.long_save_image_rela).performLongClick();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("成功保存到本地", ShadowToast.getTextOfLatestToast());
    }

    /** Long-presses the QR to save it and returns the toast that answers. */
    private static String save(ShareActivity share) {
        // Clearing earlier toasts means the wait ends only on the toast raised by this long press.
        ShadowToast.reset();
        share.findViewById(R.id.long_save_image_rela).performLongClick();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aQrThatIsNotWrittenOrNotDownloadedIsNotReportedSaved() throws Exception {
        TestSupport.signIn("teacher");
        // Built directly without an intent, unlike the first test; the QR still loads for the
        // signed-in teacher.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        ImageView qr = share.findViewById(R.id.qrcode_img);
        TestSupport.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // A file where the picture folder should be: nothing can be written there.
        File folder = new File(Environment.getExternalStorageDirectory(), "Boohee");
        // A regular file at the folder's path makes creating the folder or writing into it fail.
        // createNewFile returns false if anything already exists there, and the assert would then
        // fail.
        assertTrue(folder.createNewFile());
        assertEquals("保存失败", save(share));
        // Deleting the file makes the folder writable again, so the failure checked below can only
        // come from the download.
        assertTrue(folder.delete());

        // Signing in again ends the session the QR link was made for: it no longer downloads.
        TestSupport.signIn("teacher");
        // The share screen still holds the link built from the earlier session's token.
        assertEquals("保存失败", save(share));
    }

    @Test
    public void withoutShareDataNothingIsSharedOrSaved() {
        TestSupport.signIn("sales");
        // Replacing the stored token after sign-in makes the screen's data request fail, and the
        // screen shows the 请先登录 toast.
        PrefsUtil.setString(RuntimeEnvironment.getApplication(), "token", "expired");
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        share.findViewById(R.id.share_tv).performClick();
        // No waitFor is needed because the click toasts 数据异常 synchronously when no share data has
        // loaded.
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        share.findViewById(R.id.long_save_image_rela).performLongClick();
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        // null shows that neither the share nor the save started an activity.
        assertEquals(null, shadowOf(share).getNextStartedActivity());
    }
}
