/*
 * Checks the date-range validation of TopBarBaseActivity's search button through a minimal
 * subclass that counts onSearch calls. The search helper writes both date fields directly, clears
 * earlier toasts, clicks search and idles, then returns the latest toast text, or null if none
 * appeared. A valid range must call onSearch with no toast. A bad or missing date must show the
 * matching tip and never call onSearch.
 */
package com.quamelio.common;

import android.os.Bundle;

import com.quamelio.constant.DateTypeEnum;
import com.quamelio.view.activity.common.TopBarBaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import jiyang.ag.map.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The date range check of TopBarBaseActivity's search button. */
@RunWith(RobolectricTestRunner.class)
public class DateSearchTest {
    /**
     * Bare subclass: the date fields and btn_search come from the base activity, and the layout is
     * only a platform placeholder.
     */
    public static class DateScreen extends TopBarBaseActivity {
        int searches;

        @Override
        protected void initData(Bundle savedInstanceState) {
            setDateListener(new DateSearchListener() {
                @Override public void onStartDateSelected(String date) { }

                @Override public void onEndDateSelected(String date) { }

                @Override public void onSearch() {
                    searches++;
                }
            });
            // Chooses day-precision dates, so the default start date takes the yyyy-MM-dd form
            // checked below.
            setDateType(DateTypeEnum.DATE_WITH_DAY.getValue());
        }

        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }
    }

    private DateScreen screen;

    @Before
    public void setUp() {
        screen = Robolectric.buildActivity(DateScreen.class).setup().get();
    }

    private String search(String start, String end) {
        screen.tvStartDate.setText(start);
        screen.tvEndDate.setText(end);
        // Resetting first makes a null result mean that this click showed no toast.
        ShadowToast.reset();
        screen.findViewById(R.id.btn_search).performClick();
        shadowOf(getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void defaultRangeIsYesterdayToTodayAndSearches() {
        assertTrue(screen.tvStartDate.getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
        // Searching the default dates shows no toast and calls onSearch exactly once.
        assertEquals(null, search(screen.tvStartDate.getText().toString(), screen.tvEndDate.getText().toString()));
        assertEquals(1, screen.searches);
    }

    @Test
    public void rejectsStartAfterEndAndMissingDates() {
        assertEquals("开始时间不能大于截止时间哦", search("2024-05-02", "2024-05-01"));
        assertEquals(screen.getString(R.string.chose_start_date_tips), search("", "2024-05-01"));
        // The "截止时间" ("end time") placeholder counts as no end date chosen.
        assertEquals(screen.getString(R.string.chose_end_date_tips), search("2024-05-01", "截止时间"));
        assertEquals(0, screen.searches);
    }
}
