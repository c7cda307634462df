/*
 * Checks the customer-source list screen: adding, renaming and deleting entries through the edit
 * screen, the refusal of an empty name, and pull-to-refresh. Each test starts from a newly built
 * list, signed in as headmaster and held until a known entry shows. edit(...) takes the intent the
 * list started for a result, runs the edit screen, and clicks save or delete. If that screen
 * finishes, edit(...) passes its result code back to the list, after which the tests expect the
 * rows to change.
 */
package com.yd.dscx.activity.headmaster.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.yd.dscx.R;
import com.yd.dscx.TestSupport;
import com.yd.dscx.api.APIManager;

import java.util.List;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserSourceTest {

    private UserSourceListActivity list;

    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    @Before
    public void openList() {
        TestSupport.signIn("headmaster");
        list = Robolectric.buildActivity(UserSourceListActivity.class).setup().get();
        // Waiting on a known entry makes sure the first load has finished before any test taps
        // rows.
        TestSupport.waitFor(() -> rows().contains("转介绍"));
    }

    private RecyclerView listView() {
        return list.findViewById(R.id.recyclerView);
    }

    private List<String> rows() {
        return TestSupport.texts(listView());
    }

    /** Runs the edit screen that the list started, types a name, saves, and hands the result back. */
    private AddUserSourceActivity edit(int clickId, String name) {
        // The edit screen must be the one the list started for a result; a null name leaves the
        // field as the screen filled it, which the delete path relies on.
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(AddUserSourceActivity.class.getName(), started.intent.getComponent().getClassName());
        AddUserSourceActivity add = Robolectric.buildActivity(AddUserSourceActivity.class, started.intent).setup().get();
        if (name != null) {
            ((EditText) add.findViewById(R.id.et_qdmc)).setText(name);
        }
        ShadowToast.reset();
        add.findViewById(clickId).performClick();
        // Either the screen finishes or a refusal toast appears; only a finish hands its result
        // code back to the list, with an empty Intent as data.
        TestSupport.waitFor(() -> add.isFinishing() || ShadowToast.getLatestToast() != null);
        if (add.isFinishing()) {
            shadowOf(list).receiveResult(started.intent, shadowOf(add).getResultCode(), new Intent());
        }
        return add;
    }

    @Test
    public void addRenameAndDeleteChangeTheList() {
        list.findViewById(R.id.iv_right).performClick();
        edit(R.id.tv_save, "公众号");
        TestSupport.waitFor(() -> rows().contains("公众号"));

        // Tapping an existing row opens the same edit screen in edit mode, with its own title;
        // saving a new name replaces the old row.
        listView().findViewHolderForAdapterPosition(rows().indexOf("公众号")).itemView.performClick();
        AddUserSourceActivity rename = edit(R.id.tv_save, "朋友圈");
        assertEquals("编辑客户来源", ((TextView) rename.findViewById(R.id.tv_title)).getText().toString());
        TestSupport.waitFor(() -> rows().contains("朋友圈") && !rows().contains("公众号"));

        listView().findViewHolderForAdapterPosition(rows().indexOf("朋友圈")).itemView.performClick();
        // On the edit screen iv_right deletes the entry, so no name is typed.
        edit(R.id.iv_right, null);
        TestSupport.waitFor(() -> !rows().contains("朋友圈"));
    }

    @Test
    public void emptyNameIsRefusedAndTheScreenStays() {
        list.findViewById(R.id.iv_right).performClick();
        AddUserSourceActivity add = edit(R.id.tv_save, "");
        assertFalse(add.isFinishing());
        assertEquals("请输入来源名称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pullToRefreshReloadsTheList() throws Exception {
        final boolean[] added = new boolean[1];
        // The entry is added straight through APIManager, bypassing the list, so the list does not
        // show it until it reloads.
        APIManager.getInstance().addUserSource(list, "", "线下活动", new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object o) {
                added[0] = true;
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
            }
        });
        TestSupport.waitFor(() -> added[0]);
        assertFalse(rows().contains("线下活动"));
        // Pulling the refresh layout makes the list load again, and the new entry appears.
        TestSupport.pull((SwipeRefreshLayout) list.findViewById(R.id.refreshLayout));
        TestSupport.waitFor(() -> rows().contains("线下活动"));
    }
}
