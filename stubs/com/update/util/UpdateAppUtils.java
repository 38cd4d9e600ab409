// Stand-in for UpdateAppUtils 1.x (com.update.util), which no reachable registry serves:
// when the server's version code is higher than this app's, a dialog shows the new version's name
// and notes; its update button hands the apk to DownloadManager. A forced update has no cancel
// button and cannot be dismissed.
package com.update.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;

public class UpdateAppUtils {
    private final Activity activity;
    private int serverVersionCode;
    private String serverVersionName = "";
    private String apkPath;
    private boolean showNotification = true;
    private String updateInfo = "";
    private boolean force;

    private UpdateAppUtils(Activity activity) {
        this.activity = activity;
    }

    public static UpdateAppUtils from(Activity activity) {
        return new UpdateAppUtils(activity);
    }

    /** Only 1002 (compare version codes) is supported. */
    public UpdateAppUtils checkBy(int checkBy) {
        // Ignores its argument, so codes are always compared; in the library 1001 compares version
        // names.
        return this;
    }

    public UpdateAppUtils serverVersionCode(int serverVersionCode) {
        this.serverVersionCode = serverVersionCode;
        return this;
    }

    public UpdateAppUtils serverVersionName(String serverVersionName) {
        this.serverVersionName = serverVersionName;
        return this;
    }

    public UpdateAppUtils apkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    public UpdateAppUtils showNotification(boolean showNotification) {
        // false still shows download progress here (only the done notice goes); the library then
        // shows none.
        this.showNotification = showNotification;
        return this;
    }

    public UpdateAppUtils updateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
        return this;
    }

    /** Only 1003 (the app downloads, through DownloadManager) is supported. */
    public UpdateAppUtils downloadBy(int downloadBy) {
        // Ignores its argument; in the library 1004 downloads through the browser instead.
        return this;
    }

    public UpdateAppUtils isForce(boolean isForce) {
        force = isForce;
        return this;
    }

    public void update() {
        int localVersionCode;
        try {
            localVersionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            localVersionCode = 0;
        }
        if (serverVersionCode <= localVersionCode) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本：" + serverVersionName)
                .setMessage(updateInfo)
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download();
                    }
                });
        if (!force) builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void download() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkPath))
                .setTitle(serverVersionName)
                .setMimeType("application/vnd.android.package-archive")
                .setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, "update_" + serverVersionCode + ".apk")
                .setNotificationVisibility(showNotification
                        ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED : DownloadManager.Request.VISIBILITY_VISIBLE);
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
