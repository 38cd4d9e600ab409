/*
 * Shows a consent dialog whose message has two tappable red ranges, one for the service agreement
 * and one for the privacy policy, each opening a local HTML page in WebViewActivity. As in the
 * plain message dialog, setters only store values and onCreate applies them after binding the
 * views, so content must be set before the first show. The yes and no buttons forward to optional
 * listeners without dismissing, and touches outside do not close it.
 */
package com.quamelio.view.customview.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quamelio.view.activity.WebViewActivity;

import jiyang.ag.map.R;

public class PrivacyDialog extends AppCompatDialog {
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

    public PrivacyDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    private void bindViews() {
        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
    }

    private void applyContent() {
        if (title != null) {
            titleView.setText(title);
        }

        if (message != null) {
            SpannableStringBuilder span = new SpannableStringBuilder(message);
            // The ranges are fixed character offsets: characters 10 to 23 form the agreement link,
            // character 24 stays plain, and 25 to the end form the policy link. The message must
            // be at least 25 characters long, or setSpan throws IndexOutOfBoundsException. For a
            // 40-character message the policy link covers characters 25 to 39.
            span.setSpan(new ForegroundColorSpan(Color.RED), 10, 24, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(new ServiceAgreementSpan(), 10, 24, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(new ForegroundColorSpan(Color.RED), 25, message.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(new PrivacyPolicySpan(), 25, message.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans,
            // and the red ranges would not respond.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            messageView.setText(span);
        }

        if (yesText != null) {
            yesButton.setText(yesText);
        }

        if (noText != null) {
            noButton.setText(noText);
        }
    }

    private void bindListeners() {
        yesButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesListener != null) {
                    yesListener.onConfirm();
                }
            }
        });

        noButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noListener != null) {
                    noListener.onCancel();
                }
            }
        });
    }

    public void setDialogTitle(String title) {
        this.title = title;
    }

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

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custome_of_private);
        setCanceledOnTouchOutside(false);
        bindViews();
        applyContent();
        bindListeners();
    }

    /**
     * Opens the service agreement page from the app's assets in WebViewActivity, passing the
     * address and title in the Url and Title extras, and starts the activity through the
     * constructor's context.
     */
    private class ServiceAgreementSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            //不使用默认链接样式（无下划线，保留前景色）
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("Url", "file:///android_asset/rose/rose_register_privacy.html");
            intent.putExtra("Title", "服务协议");
            context.startActivity(intent);
        }
    }

    /**
     * Works like the agreement span but opens the privacy policy page; the settings screen opens
     * the same page with the same extras.
     */
    private class PrivacyPolicySpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            //不使用默认链接样式（无下划线，保留前景色）
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("Url", "file:///android_asset/rose/rose_privacy.html");
            intent.putExtra("Title", "隐私政策");
            context.startActivity(intent);
        }
    }

    public interface OnYesClickListener {
        void onConfirm();
    }

    public interface OnNoClickListener {
        void onCancel();
    }
}
