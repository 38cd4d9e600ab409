/*
 * Checks two list screens fed by the test server for a logged-in farmer: the first row of the land
 * list, and a click from the villages list into the detail screen. Each test waits until the
 * adapter holds the expected number of items. It then forces a measure and layout so that rows
 * exist before their text views are read.
 */
package com.quamelio.farm;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamelio.TestServer;
import com.quamelio.view.activity.farm.BeautifulValliageActivity;
import com.quamelio.view.activity.farm.BeautifulValliageDetailActivity;
import com.quamelio.view.activity.farm.LandListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jiyang.ag.map.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FarmListsTest {

    @Before
    public void setUp() {
        TestServer.loginAs("farmer");
    }

    /** Lays the list out and returns row i. */
    static View row(RecyclerView list, int i) {
        // An exact 1080 × 5000 measure and layout gives the RecyclerView room to bind its rows.
        // findViewByPosition returns null for any position that was not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.getLayoutManager().findViewByPosition(i);
    }

    static String text(View parent, int id) {
        // A missing id or a view that is not a TextView makes this throw instead of returning.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void landListShowsTheFarmersPlots() {
        LandListActivity activity = Robolectric.buildActivity(LandListActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Both plots must have arrived before a row is read.
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        assertEquals("张家村东地", text(first, R.id.tvLandName));
        assertEquals("土地面积: 12.5亩", text(first, R.id.tvLandArea));
        assertEquals("种植作物: 小麦 玉米", text(first, R.id.tvLandCrop));
    }

    @Test
    public void villagesListOpensTheDetail() {
        BeautifulValliageActivity activity = Robolectric.buildActivity(BeautifulValliageActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 6);
        // Position 1 is the second village, whose detail is expected to be 李家村.
        row(list, 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BeautifulValliageDetailActivity.class.getName(), intent.getComponent().getClassName());

        BeautifulValliageDetailActivity detail = Robolectric.buildActivity(BeautifulValliageDetailActivity.class, intent).setup().get();
        View content = detail.findViewById(R.id.view_content);
        assertEquals("李家村", text(content, R.id.tvName));
        assertEquals("以设施蔬菜种植为主导产业的省级美丽乡村。", text(content, R.id.tvDescription));
        // Two picture views are expected in the detail's picture layout.
        assertEquals(2, ((LinearLayout) detail.findViewById(R.id.layoutPictures)).getChildCount());
    }
}
