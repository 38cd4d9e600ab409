/*
 * Wraps each subclass screen in a shared frame that has a toolbar, a title, an optional start/end
 * date search bar and overlays for no data and no network. onCreate inflates the frame, puts the
 * subclass layout from getLayoutId into its content area, binds the views, styles the status bar
 * and toolbar, and then hands off to initData. Subclasses register callbacks through the protected
 * and public setters for navigation, the menu item, retry taps and date search. The menu, overlay,
 * picker and search handlers later invoke whichever callback was stored. The dateType set by
 * setDateType picks both the picker mode and the text format of the two date fields, and
 * clickSearch checks those fields before calling onSearch.
 */
package com.quamelio.view.activity.common;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quamelio.common.utils.DateUtils;
import com.quamelio.common.utils.StatusBarUtils;
import com.quamelio.common.utils.StatusBarUtils2;
import com.quamelio.common.utils.ToastUtils;
import com.quamelio.constant.DateTypeEnum;

import java.util.Calendar;
import java.util.Date;

import jiyang.ag.map.R;

/**
 * 带 top bar 的通用基类
 */

public abstract class TopBarBaseActivity extends AppCompatActivity {

  private static final String TAG = TopBarBaseActivity.class.getSimpleName();

  @BindView(R.id.toolbar_layout)
  LinearLayout toolbar_layout;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.tv_title)
  TextView mTitle;
  @BindView(R.id.layoutNoData)
  RelativeLayout layoutNoData;
  @BindView(R.id.layoutNoNet)
  RelativeLayout layoutNoNet;
  @BindView(R.id.common_search_date)
  LinearLayout common_search_date;
  @BindView(R.id.tvStartDate)
  public TextView tvStartDate;
  @BindView(R.id.tvEndDate)
  public TextView tvEndDate;
  public FrameLayout contentLayout;

  /**
   * Stays 0 until setDateType runs. It is compared with DateTypeEnum values in setDateType, both
   * picker callbacks and the picker call itself.
   */
  public int dateType = 0;

  /**
   * Each callback is null until its setter runs, and is invoked from the options menu, the overlay
   * clicks or the date handlers.
   */
  private ActionCallback navigationListener;
  private ActionCallback menuListener;
  private ActionCallback noNetRetryListener;
  private ActionCallback noDataRetryListener;

  /**
   * menuTitle and menuIcon are read only when the options menu is created and prepared; an icon of
   * 0 together with an empty title means no menu item.
   */
  private String menuTitle;
  private int menuIcon;
  private DateSearchListener dateListener;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_top_bar_base);
    contentLayout = findViewById(R.id.view_content);
    // The subclass layout goes into view_content before ButterKnife.bind, so the binding can find
    // views from both the frame and the subclass layout.
    LayoutInflater.from(this).inflate(getLayoutId(), contentLayout);
    ButterKnife.bind(this);
    StatusBarUtils2.setColor(this, getResources().getColor(R.color.main_color), 0);
    StatusBarUtils.setLightStatusBar(this);
    // toolbar is assigned by the bind above, so this call must come after it; hiding the default
    // title leaves tv_title as the only visible title.
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    // Runs last, once the views are bound and the toolbar is installed, so subclasses can call
    // setTitleText, setMenuItem or setDateType from here.
    initData(savedInstanceState);
  }

  protected abstract void initData(Bundle savedInstanceState);

  protected abstract int getLayoutId();

  /**
   * 设置日期
   */
  public void setDateType(int dateType) {
    this.dateType = dateType;
    String start, end;
    start = end = "";
    // For DATE_WITH_HOUR, end is the current time formatted to the minute and start is the same
    // clock time one day earlier; DATE_WITH_DAY does the same with day formatting. Any other value
    // leaves both strings empty, which clears both fields.
    Calendar calendar = Calendar.getInstance();
    Date todayDate = calendar.getTime();
    if (dateType == DateTypeEnum.DATE_WITH_HOUR.getValue()) {
      end = DateUtils.formatDateToMinute(todayDate);
      calendar.add(Calendar.DATE, -1);
      start = DateUtils.formatDateToMinute(calendar.getTime());
    } else if (dateType == DateTypeEnum.DATE_WITH_DAY.getValue()) {
      end = DateUtils.formatDateToDay(todayDate);
      calendar.add(Calendar.DATE, -1);
      start = DateUtils.formatDateToDay(calendar.getTime());
    } else if (dateType == DateTypeEnum.DATE_WITH_MINUTE.getValue()) {

    }
    tvStartDate.setText(start);
    tvEndDate.setText(end);
  }

  public void setToolbarHidden(boolean hidden) {
    toolbar_layout.setVisibility(hidden ? View.GONE : View.VISIBLE);
  }

  /**
   * Because toolbar is the support action bar, a tap on this icon reaches onOptionsItemSelected as
   * android.R.id.home.
   */
  protected void setNavigation(int iconRes, ActionCallback listener) {
    toolbar.setNavigationIcon(iconRes);
    this.navigationListener = listener;
  }

  protected void setBackNavigation(ActionCallback listener) {
    toolbar.setNavigationIcon(R.drawable.nav_back);
    this.navigationListener = listener;
  }

  /**
   * A null or empty title is ignored, so the current text stays.
   */
  protected void setTitleText(String title) {
    if (!TextUtils.isEmpty(title)) {
      mTitle.setText(title);
    }
  }

  /**
   * Registering a listener is what makes the date search bar visible.
   */
  public void setDateListener(DateSearchListener dateListener) {
    common_search_date.setVisibility(View.VISIBLE);
    this.dateListener = dateListener;
  }

  /**
   * Only stores the values; they take effect when the options menu is created and prepared.
   */
  protected void setMenuItem(final String menuTitle, int menuIcon,
      ActionCallback menuListener) {
    this.menuTitle = menuTitle;
    this.menuIcon = menuIcon;
    this.menuListener = menuListener;
  }

  protected void setNoDataRetryListener(ActionCallback listener) {
    noDataRetryListener = listener;
  }

  protected void setNoNetRetryListener(ActionCallback listener) {
    noNetRetryListener = listener;
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // The item is inflated only when an icon or a title was given; otherwise the menu stays empty
    // but is still shown.
    if (menuIcon != 0 || !TextUtils.isEmpty(menuTitle)) {
      getMenuInflater().inflate(R.menu.menu_activity_base_top_bar, menu);
    }
    return true;
  }

  @Override public boolean onPrepareOptionsMenu(Menu menu) {
    // These checks match the ones in onCreateOptionsMenu, so findItem(menu_1) runs only when that
    // item was inflated.
    if (menuIcon != 0) {
      menu.findItem(R.id.menu_1).setIcon(menuIcon);
    }
    if (!TextUtils.isEmpty(menuTitle)) {
      menu.findItem(R.id.menu_1).setTitle(menuTitle);
    }
    return super.onPrepareOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      navigationListener.onAction();
    } else if (item.getItemId() == R.id.menu_1) {
      menuListener.onAction();
    }
    // Returns false in every case, including after a callback has run.
    return false;
  }

  /**
   * 显示加载动画
   */
  public void showLoading() {
    // Shows the content and hides both overlays; no loading view is touched here.
    layoutNoData.setVisibility(View.GONE);
    layoutNoNet.setVisibility(View.GONE);
    contentLayout.setVisibility(View.VISIBLE);
    Log.d(TAG, "showLoading...");
  }

  /**
   * 无网络
   */
  public void showNoNet() {
    Log.d(TAG, "showNoNet");
    layoutNoData.setVisibility(View.GONE);
    layoutNoNet.setVisibility(View.VISIBLE);
    contentLayout.setVisibility(View.GONE);
    // The listener is set again on every call and replaces the earlier one, so a tap on the
    // overlay runs whichever noNetRetryListener is current.
    layoutNoNet.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        noNetRetryListener.onAction();
      }
    });
  }

  @OnClick(R.id.rel_start_date) public void onClickStartDate() {
    // The picker opens in dateType's mode, with the field's current text as its starting value.
    // Only DATE_WITH_DAY and DATE_WITH_HOUR write a result, and the listener receives the same
    // string that is displayed; for other types the selection is ignored.
    DateUtils.showDateWheelPicker(this, dateType, tvStartDate.getText().toString(),
        new DateUtils.DateSelectListener() {
          @Override public void onDateSelected(Date date) {
            if (dateType == DateTypeEnum.DATE_WITH_DAY.getValue()) {
              tvStartDate.setText(DateUtils.formatDateToDay(date));
              dateListener.onStartDateSelected(DateUtils.formatDateToDay(date));
            } else if (dateType == DateTypeEnum.DATE_WITH_HOUR.getValue()) {
              tvStartDate.setText(DateUtils.formatDateToMinute(date));
              dateListener.onStartDateSelected(DateUtils.formatDateToMinute(date));
            }
          }
        });
  }

  @OnClick(R.id.rel_end_date) public void clickEndDate() {
    // Mirrors onClickStartDate for the end field and onEndDateSelected.
    DateUtils.showDateWheelPicker(this, dateType, tvEndDate.getText().toString(),
        new DateUtils.DateSelectListener() {
          @Override public void onDateSelected(Date date) {
            if (dateType == DateTypeEnum.DATE_WITH_DAY.getValue()) {
              tvEndDate.setText(DateUtils.formatDateToDay(date));
              dateListener.onEndDateSelected(DateUtils.formatDateToDay(date));
            } else if (dateType == DateTypeEnum.DATE_WITH_HOUR.getValue()) {
              tvEndDate.setText(DateUtils.formatDateToMinute(date));
              dateListener.onEndDateSelected(DateUtils.formatDateToMinute(date));
            }
          }
        });
  }

  @OnClick(R.id.btn_search) public void clickSearch() {
    // The checks run in order and the first one that fails shows a toast and stops; the
    // placeholder texts count as unset. onSearch runs only when both dates are set and start is
    // not after end.
    if (TextUtils.isEmpty(tvStartDate.getText()) || "开始时间".equals(tvStartDate.getText())) {
      ToastUtils.showToast(this, getResources().getString(R.string.chose_start_date_tips));
    } else if (TextUtils.isEmpty(tvEndDate.getText()) || "截止时间".equals(tvEndDate.getText())) {
      ToastUtils.showToast(this, getResources().getString(R.string.chose_end_date_tips));
    } else if (tvStartDate.getText().toString().compareTo(tvEndDate.getText().toString()) > 0) {
      // Both fields share dateType's zero-padded format, so text order is time order, to the
      // minute when the format shows the time.
      ToastUtils.showToast(this, "开始时间不能大于截止时间哦");
    } else {
      dateListener.onSearch();
    }
  }

  /**
   * 显示无数据
   */
  public void showNoData() {
    layoutNoData.setVisibility(View.VISIBLE);
    layoutNoNet.setVisibility(View.GONE);
    contentLayout.setVisibility(View.GONE);
    // Like showNoNet, this replaces the click listener on each call.
    layoutNoData.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        noDataRetryListener.onAction();
      }
    });
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * Whether url has the scheme, host and port of page, the page this screen loads. A web screen
   * navigates only within that site, so no other site's script reaches its $App bridge.
   */
  protected static boolean isSameSite(String url, String page) {
    // Uri.getPort gives -1 when no port is written, so a page with an explicit default port and
    // one without it count as different sites. TextUtils.equals treats two null schemes or hosts
    // as equal.
    Uri target = Uri.parse(url);
    Uri trusted = Uri.parse(page);
    return TextUtils.equals(target.getScheme(), trusted.getScheme())
        && TextUtils.equals(target.getHost(), trusted.getHost()) && target.getPort() == trusted.getPort();
  }

  public interface ActionCallback {
    void onAction();
  }

  public interface DateSearchListener {
    void onStartDateSelected(String date);

    void onEndDateSelected(String date);

    void onSearch();
  }


}
