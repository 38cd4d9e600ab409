/*
 * Shows a dialog with an area value scaled by 1500 and the 亩 unit, plus a name field, and passes
 * the upload and cancel clicks to subclasses. The area is taken in the constructor but only
 * rendered in onCreate. Clicks go through the single onClick, which calls onUploadClick with the
 * name field or onCancelClick.
 */
package com.quamelio.view.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jiyang.ag.map.R;

/**
 * 区域上传对话框
 *
 */
public abstract class AreaUploadDialog extends Dialog implements
        View.OnClickListener {
    private Button uploadButton;
    private Button cancelButton;
    private TextView areaText;
    private RelativeLayout groupLayout;
    private EditText areaNameInput;
    private TextView groupNameView;

    private float area = 0;
    private Activity activity;

    /**
     * The area is only stored here and shown in onCreate, so it must be known before the dialog is
     * first shown.
     */
    public AreaUploadDialog(Activity context, float area) {
        super(context, R.style.MyDialogTheme);
        this.activity = context;
        this.area = area;
    }

    /**
     * Gets the EditText itself rather than its text, so the subclass reads whatever is typed at
     * click time.
     */
    public abstract void onUploadClick(EditText areaName);

    public abstract void onCancelClick();

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnCancel:
                onCancelClick();
                break;
            case R.id.btnUpload:
                onUploadClick(areaNameInput);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 指定布局
        this.setContentView(R.layout.dialog_area_upload);

        areaNameInput = findViewById(R.id.editAreaName);

        areaText = findViewById(R.id.tvMianji);
        //将面积转成亩
        areaText.setText(String.valueOf(area * 1500) + "亩");

        groupNameView = findViewById(R.id.tvGroupName);
        cancelButton = findViewById(R.id.btnCancel);
        uploadButton = findViewById(R.id.btnUpload);
        groupLayout = findViewById(R.id.rel_area_group);

        // 初始化事件
        groupNameView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        //点选框外让框消失
        this.setCanceledOnTouchOutside(true);

    }
}
