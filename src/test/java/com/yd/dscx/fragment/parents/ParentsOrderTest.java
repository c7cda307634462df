/*
 * Tests the parent's order tab, hosted alone in a plain FragmentActivity. Pending and completed
 * orders land on separate pager pages, and a pending order opens its details screen. Deleting the
 * order there removes it from the list once the result comes back. A second test drives a details
 * screen for an unknown order through a cancelled delete and then a refused one. Before each test,
 * the tab is freshly added for a signed-in parent.
 */
package com.yd.dscx.fragment.parents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.yd.dscx.R;
import com.yd.dscx.TestSupport;
import com.yd.dscx.activity.parents.ParentsOrderDetailsActivity;
import com.yd.dscx.fragment.parents.order.ParentsOrderListFragment;
import com.yd.dscx.model.OrderListModel;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ParentsOrderTest {

    private FragmentActivity host;
    private ParentsOrderFragment orders;

    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    @Before
    public void openOrders() {
        TestSupport.signIn("parent");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        orders = new ParentsOrderFragment();
        // commitNow adds the fragment synchronously, so its view exists as soon as openOrders
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, orders).commitNow();
    }

    /** The list of the page with this status (0 待支付, 1 已完成). */
    private RecyclerView page(int status) {
        // Lays the pager out, as a frame would, so that it creates its pages.
        View root = orders.getView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        for (Fragment f : orders.getChildFragmentManager().getFragments()) {
            // The pages are told apart only by the int each carries under the argument key stutas.
            if (f instanceof ParentsOrderListFragment && f.getArguments().getInt("stutas") == status) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        // Reached if the pager made no page for this status, which fails the test.
        throw new AssertionError("no page " + status);
    }

    private List<String> rows(int status) {
        return TestSupport.texts(page(status));
    }

    /** Confirms or cancels the delete dialog of the details screen. */
    private void delete(ParentsOrderDetailsActivity details, int button) {
        details.findViewById(R.id.tv_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's message and buttons are looked up by id in its window, as they belong to
        // the app's own layout.
        assertEquals("确认删除？", ((TextView) dialog.getWindow().findViewById(R.id.textView55)).getText().toString());
        // Reset before the button is pressed, so any toast read afterwards comes from this delete.
        ShadowToast.reset();
        dialog.getWindow().findViewById(button).performClick();
    }

    @Test
    public void pendingOrderIsListedFirstAndDeletingItRemovesIt() {
        TestSupport.waitFor(() -> rows(0).contains("春季托管套餐") && rows(1).contains("全年托管套餐"));
        assertFalse(rows(0).contains("全年托管套餐"));
        assertTrue(rows(0).contains("未支付"));

        RecyclerView pending = page(0);
        // Only the rows currently attached to the RecyclerView are searched.
        for (int i = 0; i < pending.getChildCount(); i++) {
            TextView meal = pending.getChildAt(i).findViewById(R.id.tv_tcmc);
            if (meal.getText().toString().equals("春季托管套餐")) {
                pending.getChildAt(i).performClick();
            }
        }
        // The row starts the details screen for a result, which is how the list later learns of
        // the delete.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ParentsOrderDetailsActivity.class.getName(), started.intent.getComponent().getClassName());
        ParentsOrderDetailsActivity details = Robolectric.buildActivity(ParentsOrderDetailsActivity.class, started.intent).setup().get();
        assertEquals("套餐名称：春季托管套餐", ((TextView) details.findViewById(R.id.tv_tcmc)).getText().toString());
        assertEquals("家长：赵家长", ((TextView) details.findViewById(R.id.tv_jz)).getText().toString());
        // The expected amount has two decimals, as the screen formats it.
        assertEquals("¥1080.00", ((TextView) details.findViewById(R.id.tv_yjje)).getText().toString());

        delete(details, R.id.btn_ok);
        TestSupport.waitFor(details::isFinishing);
        assertEquals("删除订单成功", ShadowToast.getTextOfLatestToast());
        // The details screen was built separately, so its result code is handed to the host by
        // hand; this triggers the reload awaited below.
        shadowOf(host).receiveResult(started.intent, shadowOf(details).getResultCode(), new Intent());
        TestSupport.waitFor(() -> !rows(0).contains("春季托管套餐"));
    }

    @Test
    public void cancelledOrFailedDeleteKeepsTheDetails() {
        OrderListModel gone = new OrderListModel();
        gone.setId("999");
        gone.setStatus(1);
        // Built by hand rather than from a list row: no stored order has id 999, and status 1 is
        // shown as 已支付.
        Intent intent = new Intent(host, ParentsOrderDetailsActivity.class).putExtra("OrderListModel", gone);
        ParentsOrderDetailsActivity details = Robolectric.buildActivity(ParentsOrderDetailsActivity.class, intent).setup().get();
        assertEquals("已支付", ((TextView) details.findViewById(R.id.tv_status)).getText().toString());

        delete(details, R.id.btn_cancel);
        // Cancelling only closes the dialog; the screen stays.
        TestSupport.waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(details.isFinishing());

        delete(details, R.id.btn_ok);
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The server rejects the unknown id, and the screen stays open after the error toast.
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(details.isFinishing());
    }
}
