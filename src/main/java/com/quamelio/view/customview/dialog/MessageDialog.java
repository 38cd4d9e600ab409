/*
 * Builds a confirm and cancel dialog whose title, message and button labels are stored by setters
 * and copied into the views only in onCreate. onCreate inflates the layout, binds the views,
 * applies the content and then attaches click handlers, in that order, because each step uses the
 * views found by the step before. The buttons only forward to optional listeners and do not
 * dismiss the dialog themselves, so a listener has to.
 */
package com.quamelio.view.customview.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import jiyang.ag.map.R;

public class MessageDialog extends AppCompatDialog {
    private int textColor = Color.WHITE;

    private Context context;

    private OnNoClickListener noListener;

    private OnYesClickListener yesListener;

    private String title;

    private String message;

    private String yesText;

    private String noText;

    private TextView titleView;

    private TextView messageView;

    private Button yesButton;

    private Button noButton;

    public MessageDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    private void bindViews(){
        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
    }

    /**
     * Runs once from onCreate, so setters called after the first show change the fields but not
     * the views. Null fields leave the layout's own text in place.
     */
    private void applyContent(){
        if (title != null) {
            titleView.setText(title);
        }

        if (message != null) {
            messageView.setText(message);
        }

        if(textColor!= Color.WHITE){
            messageView.setTextColor(textColor);
        }

        if(yesText != null){
            yesButton.setText(yesText);
        }

        if(noText != null){
            noButton.setText(noText);
        }
    }

    private void bindListeners(){
        yesButton.setOnClickListener(new  android.view.View.OnClickListener() {
            public void onClick(View v) {
                if(yesListener != null) {
                    yesListener.onConfirm();
                }
            }
        });

        noButton.setOnClickListener(new  android.view.View.OnClickListener() {
            public void onClick(View v) {
                if (noListener != null) {
                    noListener.onCancel();
                }
            }
        });
    }

    public void setDialogTitle(String title){
        this.title = title;
    }

    /**
     * A null text keeps the earlier label, but the listener is replaced either way. A null
     * listener makes the button do nothing when tapped.
     */
    public void setNoButton(String text, OnNoClickListener listener) {
        if (text != null) {
            noText = text;
        }
        this.noListener = listener;
    }

    public void setYesButton(String text, OnYesClickListener listener) {
        if (text != null) {
            yesText = text;
        }
        this.yesListener = listener;
    }

    public void setMessage(String message){
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custome);
        // Touches outside the dialog are ignored, so one of the two buttons has to be used; back
        // can still cancel, since cancelable keeps its default.
        setCanceledOnTouchOutside(false);
        bindViews();
        applyContent();
        bindListeners();
    }

    public interface OnYesClickListener {
        public void onConfirm();
    }

    public interface OnNoClickListener {
        public void onCancel();
    }
}
