package com.quamelio.common.utils.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.yanzhenjie.permission.e;
import com.yanzhenjie.permission.g;
import com.yanzhenjie.permission.i;

import java.util.List;

import jiyang.ag.map.R;

public final class AlwaysFailedDialog implements g {
    @Override
    public void a(final Context context, List<String> permissions, final i executor) {
       String message = context.getString(R.string.message_permission_always_failed, TextUtils
                .join("\n", e.a(context, permissions)));
        com.yanzhenjie.a.a_2.a(context,R.style.MyDialogStyle)
                .a(false)

                .a("提示")
                .b(message)
                .a("设置权限", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.b();
                    }
                })
                .b("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.c();
                    }
                })
                .b();
    }
}
