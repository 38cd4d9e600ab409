/*
 * Turns an error status from the server's response envelope into either a forced logout or a toast
 * with the server's message.
 */
package com.quamelio.broadcast;

import android.content.Context;
import android.content.Intent;

import com.quamelio.common.utils.PreferenceHelper;
import com.quamelio.common.utils.ToastUtils;
import com.quamelio.view.activity.mine.LoginActivity;

/**
 * Acts on a non-zero status of the server's envelope.
 */
public class SessionExpiryHandler {
    /** The server's status for a missing or expired token. */
    public static final int STATUS_EXPIRED = 401;

    /** On expiry logs out and opens the login screen as a new task; otherwise shows msg. */
    public static void handleApiError(Context context, int status, String msg) {
        if (status == STATUS_EXPIRED) {
            // Empties the whole user_session preference file before the login screen opens.
            PreferenceHelper.getInstance().clearAll();
            Intent intent = new Intent(context, LoginActivity.class);
            // NEW_TASK lets this start from a non-activity context, and CLEAR_TASK drops the
            // screens behind so Back cannot return to them.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } else {
            ToastUtils.showToast(context, msg);
        }
    }
}
