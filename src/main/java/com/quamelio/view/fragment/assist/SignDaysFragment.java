/*
 * Shows the current member's duty logs for one day chosen on a calendar. initContentView binds the
 * views, sets the calendar to today, builds the list adapter and loads today's logs. Each later
 * date pick formats the chosen day with DateUtils and calls loadDutyLogs again. A response with
 * status 0 replaces the adapter's rows with the returned list; any other status goes to
 * SessionExpiryHandler. Tapping a row opens the detail screen with that log.
 */
package com.quamelio.view.fragment.assist;

import android.content.Intent;
import retrofit2.Call;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CalendarView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quamelio.broadcast.SessionExpiryHandler;
import com.quamelio.common.constant.RequestKeys;
import com.quamelio.common.utils.DateUtils;
import com.quamelio.common.utils.UserSession;
import com.quamelio.common.utils.net.HttpUtils;
import com.quamelio.common.utils.net.RequestBuilder;
import com.quamelio.common.utils.net.callback.ResultCallback;
import com.quamelio.model.ResponseBean;
import com.quamelio.model.assist.DutyLogDTO;
import com.quamelio.view.activity.assist.DutyLogDetailActivity;
import com.quamelio.view.adapter.assist.DutyLogAdapter;
import com.quamelio.view.adapter.decoration.DividerItemDecoration;
import com.quamelio.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jiyang.ag.map.R;

import okhttp3.ResponseBody;

/**
 * @desc 签到
 */
public class SignDaysFragment extends BaseFragment {

    @BindView(R.id.calenderView)
    CalendarView calendarView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    DutyLogAdapter adapter;
    /**
     * Empty list handed to the adapter at first; each successful load points this field at the
     * server's list.
     */
    private List<DutyLogDTO> dutyLogs = new ArrayList<>();

    private void loadDutyLogs(String date) {
        showLoading();
        RequestBuilder requestBuilder = HttpUtils.newGetRequest("/api/app/getDutyLogsBySelectDate");
        requestBuilder.addParam(RequestKeys.USER_ID, UserSession.getMemberId());
        // The day string made by DateUtils.formatDateToDay, sent as the "date" parameter.
        requestBuilder.addParam("date", date);

        HttpUtils.execute(requestBuilder, new ResultCallback<ResponseBean<List<DutyLogDTO>>>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Only the base callback's handling runs here, so rows from the previously chosen
                // day stay on screen.
                super.onFailure(call, t);
            }

            @Override
            public void onSuccess(ResponseBean<List<DutyLogDTO>> bean) {
                if (bean.getStatus() == 0) {
                    // The whole list is replaced, not appended, because each request covers a
                    // single day.
                    dutyLogs = bean.getData();
                    adapter.setData(dutyLogs);
                } else {
                    SessionExpiryHandler.handleApiError(getActivity(), bean.getStatus(), bean.getMsg());
                }
            }
        });
    }

    private void initCalendar() {
        // Selects today, which matches the default load at the end of initContentView.
        calendarView.setDate(Calendar.getInstance().getTime().getTime());
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                // The listener's month counts from 0, as Calendar.set does, so it is passed
                // through unchanged: March 5 arrives as month 2, day 5.
                calendar.set(year, month, dayOfMonth);
                loadDutyLogs(DateUtils.formatDateToDay(calendar.getTime()));
            }
        });
    }

    @Override
    protected void initContentView(View view) {
        ButterKnife.bind(this, view);
        // Has to follow ButterKnife.bind, which fills calendarView.
        initCalendar();
        adapter = new DutyLogAdapter(dutyLogs, getActivity());
        adapter.setOnItemClickListener(new DutyLogAdapter.DutyLogClickListener() {
            @Override
            public void onItemClick(View view, int position, DutyLogDTO dto) {
                Intent intent = new Intent(getActivity(), DutyLogDetailActivity.class);
                intent.putExtra("entity", dto);
                getActivity().startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));

        //默认加载
        loadDutyLogs(DateUtils.formatDateToDay(new Date()));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_sign_days;
    }
}
