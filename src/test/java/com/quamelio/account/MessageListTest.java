/*
 * Robolectric tests of MessageFragment hosted in a bare AppCompatActivity and logged in as the
 * seeded farmer. The first test drives the search box, the department popup and a row tap into
 * PushNoticeDetailActivity. The second edits the stub server's data and breaks the HTTP base url
 * to check paging after a failure. Steps wait on the adapter's item count, since each search or
 * filter change reloads asynchronously.
 */
package com.quamelio.account;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quamelio.TestServer;
import com.quamelio.common.utils.net.HttpUtils;
import com.quamelio.model.push.PushLogDTO;
import com.quamelio.view.activity.push.PushNoticeDetailActivity;
import com.quamelio.view.fragment.tab.MessageFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import jiyang.ag.map.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageListTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.loginAs("farmer");
    }

    @Test
    public void searchDepartmentFilterAndOpenDetail() {
        // the window has focus, as it has while the soft keyboard is up
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().windowFocusChanged(true).get();
        MessageFragment fragment = new MessageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final RecyclerView list = host.findViewById(R.id.recyclerView);
        // the farmer's tag has three notices, one from each department
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 3);

        EditText search = host.findViewById(R.id.search_input);
        // Enter is dispatched as a raw key event; the count dropping from 3 to 2 shows the query
        // was applied.
        search.setText("防");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // the soft keyboard's search key searches once, through the Enter key event that
        // TextView then sends the focused field: a name with no match says so once
        search.requestFocus();
        search.setText("无此通知");
        // The toast count is taken before the search, so exactly one new toast can be checked once
        // the results settle.
        int toasts = ShadowToast.shownToastCount();
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 0);
        // Waits another half second, so a duplicate toast from a second search would have time to
        // appear and break the count.
        long settled = System.currentTimeMillis() + 500;
        TestServer.idleUntil(() -> System.currentTimeMillis() > settled);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        search.setText("");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 3);

        // The department list arrives on its own request, so the popup is opened only after its
        // three entries have loaded; the list is read by reflection.
        TestServer.idleUntil(() -> ((List<?>) ReflectionHelpers.getField(fragment, "orgList")).size() == 3);
        Ui.click(host.findViewById(R.id.relChooseDistrict));
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, 2, 0); // 全部, 济阳区农业农村局, 济阳区气象局
        assertEquals("济阳区气象局", ((TextView) host.findViewById(R.id.tvDistrictName)).getText().toString());
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 1);

        // Nothing lays the list out in this test, so a manual measure and layout creates the view
        // holders that findViewHolderForAdapterPosition returns.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PushNoticeDetailActivity.class.getName(), intent.getComponent().getClassName());
        PushLogDTO entity = (PushLogDTO) intent.getSerializableExtra("entity");
        assertEquals("强降雨防御提示", entity.getPushName());

        PushNoticeDetailActivity detail = Robolectric.buildActivity(PushNoticeDetailActivity.class, intent).setup().get();
        assertEquals("强降雨防御提示", ((TextView) detail.findViewById(R.id.tvPushName)).getText().toString());
        assertEquals("济阳区气象局", ((TextView) detail.findViewById(R.id.tvPushDept)).getText().toString());
        // The content is loaded as data rather than as a URL, so the web view's last
        // loadDataWithBaseURL data must equal pushContent exactly.
        assertEquals(entity.getPushContent(),
                shadowOf((android.webkit.WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void loadMoreAfterAFailedPageAsksForThatPageAgain() {
        // ten more notices for farmers make a second page of three
        JsonArray logs = ((JsonObject) ReflectionHelpers.getField(TestServer.server(), "db")).getAsJsonArray("pushLogs");
        for (int i = 0; i < 10; i++) {
            JsonObject copy = logs.get(6).getAsJsonObject().deepCopy();
            copy.addProperty("id", 100 + i);
            logs.add(copy);
        }
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MessageFragment()).commitNow();
        final RecyclerView list = host.findViewById(R.id.recyclerView);
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 10);

        SmartRefreshLayout layout = host.findViewById(R.id.refreshLayout);
        // Port 1 on the loopback address refuses connections, so the next page request fails and
        // the fragment shows its network-failure toast.
        HttpUtils.init(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/");
        layout.autoLoadMore();
        TestServer.idleUntil(() -> "获取失败，请查看网络".equals(ShadowToast.getTextOfLatestToast()));
        // Still the same test application, so start keeps the server and only restores HttpUtils'
        // base url.
        TestServer.start();
        layout.autoLoadMore();
        // 13 rows (10 + 3) means the retry asked for the failed second page again rather than
        // skipping past it.
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 13);
    }
}
