/*
 * AndPermission Rationale that shows a dialog naming the requested permissions, one per line, and
 * passes the user's choice back to the pending request through its RequestExecutor.
 */
package com.quamelio.common.utils.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

import jiyang.ag.map.R;

public final class AlwaysFailedDialog implements Rationale {
    @Override
    public void showRationale(final Context context, List<String> permissions, final RequestExecutor executor) {
       // Permission.transformText turns permission strings into readable names. These are joined
       // with newlines and inserted into the message_permission_always_failed template.
       String message = context.getString(R.string.message_permission_always_failed, TextUtils
                .join("\n", Permission.transformText(context, permissions)));
        // Not cancellable, so back or outside taps cannot close it; it ends only through a button
        // that calls the executor.
        AlertDialog.newBuilder(context,R.style.MyDialogStyle)
                .setCancelable(false)

                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("设置权限", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // execute continues the pending permission request, while cancel in the
                        // negative button abandons it.
                        executor.execute();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.cancel();
                    }
                })
                .show();
    }
}
