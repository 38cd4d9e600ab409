package com.quamelio.common.utils.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.yanzhenjie.permission.e;
import com.yanzhenjie.permission.j;

import java.util.List;

import jiyang.ag.map.R;

public final class PermissionDeniedDialog {

    private final Context context;

    public PermissionDeniedDialog(Context context) {
        this.context = context;
    }

    /**
     * Show denied dialog.
     * */
    public void showDeniedDialog(List<String> deniedPermissions) {
        // 这些权限被用户总是拒绝。
        List<String> permissionNames = e.a(context, deniedPermissions);


        String message = context.getString(R.string.message_permission_always_failed, TextUtils
                .join("\n", permissionNames));


        final j setting = com.yanzhenjie.permission.b_2.a(context);
        com.yanzhenjie.a.a_2.a(context,R.style.MyDialogStyle)
                .a(false)
                .a("提示")
                .b(message)
                .a("设置权限", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setting.a();
                    }
                })
                .b("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setting.b();
                    }
                })
                .b();


    }
}
