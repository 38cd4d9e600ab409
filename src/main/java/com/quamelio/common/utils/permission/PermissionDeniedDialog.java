/*
 * Dialog for permissions the user keeps denying. It lists them by readable name and lets the user
 * either open permission settings through AndPermission's SettingService or cancel that service;
 * back or outside taps cannot dismiss it.
 */
package com.quamelio.common.utils.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.SettingService;

import java.util.List;

import jiyang.ag.map.R;

public final class PermissionDeniedDialog {

    /**
     * Used for the message string, the SettingService and the dialog itself, so it must be a
     * context able to show a dialog.
     */
    private final Context context;

    public PermissionDeniedDialog(Context context) {
        this.context = context;
    }

    /**
     * Show denied dialog.
     * */
    public void showDeniedDialog(List<String> deniedPermissions) {
        // 这些权限被用户总是拒绝。
        List<String> permissionNames = Permission.transformText(context, deniedPermissions);


        // Uses the same message template as AlwaysFailedDialog, filled with the names joined one
        // per line.
        String message = context.getString(R.string.message_permission_always_failed, TextUtils
                .join("\n", permissionNames));


        // Fetched once before building the dialog, so both buttons act on the same SettingService.
        // execute takes the user to the permission settings, and cancel ends it.
        final SettingService setting = AndPermission.permissionSetting(context);
        AlertDialog.newBuilder(context,R.style.MyDialogStyle)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("设置权限", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setting.execute();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setting.cancel();
                    }
                })
                .show();


    }
}
