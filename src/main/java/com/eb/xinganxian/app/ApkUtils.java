/*
 * Static helpers for update packages: reading the installed version code and deleting an update
 * APK downloaded earlier. Both go through the shared App context, so App.getInstance() must
 * already hold a context before either is called.
 */
package com.eb.xinganxian.app;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import com.eb.xinganxian.R;

import java.io.File;

import ui.zennoria.com.App;

public class ApkUtils {


    //更新包下载目录名
    public static String updateDownloadDir = "updateApk";

    /**
     * Returns 0 when the package lookup throws NameNotFoundException; the exception is only
     * printed.
     */
    public static int getLocalCodeVersion() {
        int localCodeEdition = 0;
        try {
            PackageManager mPackageManager = App.getInstance().context.getPackageManager();
            PackageInfo mPackageInfo = mPackageManager.getPackageInfo(
                    App.getInstance().context.getPackageName(), 0);

            localCodeEdition = mPackageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return localCodeEdition;
    }


    /**
     * 清除已下载的更新包
     */
    public static void clearUpateApk() {
        File updateFile;
        //判断是否挂载了SD卡
        String savePath = "";
        // Uses external storage when it is mounted, otherwise the app's private files directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File updateDir = new File(Environment.getExternalStorageDirectory(), updateDownloadDir);
            savePath = updateDir.getPath();
        } else {
            savePath = App.getInstance().context.getFilesDir().getPath();
        }
        // The file name is app_name plus .apk, while UpdateService names its file from the appname
        // extra, so the delete only finds the download when the two strings match.
        String filename = App.getInstance().context.getResources().getString(R.string.app_name) + ".apk";
        updateFile = new File(savePath, filename);
        if (updateFile.exists()) {
            Log.d("update", "升级包存在，删除升级包");
            updateFile.delete();
        } else {
            Log.d("update", "升级包不存在，不用删除升级包");
        }
    }
}
