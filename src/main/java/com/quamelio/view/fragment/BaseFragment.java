/*
 * Gives fragments a shared frame with a content area plus "no data" and "no network" placeholders,
 * and switches which of them is visible. Subclasses supply a layout id and set up their views.
 * onCreateView inflates the frame, puts the subclass layout inside view_content, binds with
 * ButterKnife and only then calls initContentView. The show methods rely on the bound views, so
 * they only work after onCreateView.
 */
package com.quamelio.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jiyang.ag.map.R;

public abstract class BaseFragment extends Fragment {

    protected abstract int getContentLayoutId();

    protected abstract void initContentView(View view);

    private static final String TAG = BaseFragment.class.getSimpleName();

    @BindView(R.id.tvHintNoData)
    TextView tvHintNoData;

    @BindView(R.id.layoutNoData)
    RelativeLayout layoutNoData;

    @BindView(R.id.layoutNoNet)
    RelativeLayout layoutNoNet;

    FrameLayout contentLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View baseView = inflater.inflate(R.layout.fragment_base, null); // 添加的框架布局
        contentLayout = baseView.findViewById(R.id.view_content);

        //填充内容布局
        inflater.from(getActivity()).inflate(getContentLayoutId(), contentLayout);
        // Binding runs after the content layout is inflated, so views from both the frame and the
        // subclass layout can be found. initContentView receives the frame root, which contains
        // the content.
        ButterKnife.bind(this, baseView);

        initContentView(baseView);
        return baseView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * 显示内容布局
     */
    public void showLoading() {
        // Hides both placeholders and shows the content area; no progress indicator is drawn here.
        layoutNoData.setVisibility(View.GONE);
        layoutNoNet.setVisibility(View.GONE);

        contentLayout.setVisibility(View.VISIBLE);
        Log.d(TAG, "showLoading...");
    }

    /**
     * 显示空布局
     */
    public void showNoData() {
        layoutNoData.setVisibility(View.VISIBLE);
        layoutNoNet.setVisibility(View.GONE);

        contentLayout.setVisibility(View.GONE);

        // The retry listener is read at tap time, so it may be set after this call, but a tap
        // before setNoDataListener has supplied one throws NullPointerException.
        layoutNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noDataListener.onRetry();
            }
        });
    }

    protected void setNoDataListener(OnRetryListener noDataListener) {
        this.noDataListener = noDataListener;
    }

    private OnRetryListener noDataListener;

    /**
     * 显示无网
     */
    public void showNoNet() {
        Log.d(TAG, "showNoNet");

        layoutNoData.setVisibility(View.GONE);
        layoutNoNet.setVisibility(View.VISIBLE);

        contentLayout.setVisibility(View.GONE);

        // The same rule applies here: setNoNetListener must have supplied a listener before the
        // user taps.
        layoutNoNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noNetListener.onRetry();
            }
        });
    }

    protected void setNoNetListener(OnRetryListener noNetListener) {
        this.noNetListener = noNetListener;
    }

    private OnRetryListener noNetListener;

    public interface OnRetryListener {
        void onRetry();
    }
}
