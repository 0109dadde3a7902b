/*
 * Downloads an update APK in the background, shows progress in a notification, then opens the
 * package installer. onStart reads the app name and URL from the intent, posts notification 0 and
 * runs an AsyncTask whose only job is to enqueue an OkHttp call. The response callback checks free
 * space, which also picks and recreates the target file, then streams the body into it while
 * refreshing the notification. At the end it passes one of three result codes to downloadResult.
 * That method updates the notification, stops the service and, on success, starts the installer.
 */
package com.eb.xinganxian.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.eb.xinganxian.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import ui.zennoria.com.network.HttpUtil;

public class UpdateService extends Service {
	/**
	 * Result codes passed to downloadResult, which matches them as strings in a switch.
	 */
	private static final String DOWNLOAD_COMPLETE = "1";
	private static final String DOWNLOAD_NOMEMORY = "-1";
	private static final String DOWNLOAD_FAIL = "-2";
	/**
	 * SIZE_BT is 1024, SIZE_KB is 1024*1024 and SIZE_MB is 1024*1024*1024; getSize uses each as
	 * the upper bound of a unit, so they act as the KB, MB and GB thresholds.
	 */
	private static final float SIZE_BT = 1024;
	private static final float SIZE_KB = SIZE_BT * 1024;
	private static final float SIZE_MB = SIZE_KB * 1024;
	private String appName = null;
	private String appUrl = null;
	/**
	 * Both stay null until MemoryAvailable calls createFile from inside the response callback.
	 */
	private File updateDir = null;
	private File updateFile = null;
	private NotificationManager updateNotificationManager = null;
	private NotificationCompat.Builder mBuilder;
	private PendingIntent updatePendingIntent = null;
	private int count = 0;
	//文件总大小
	private long totalSize;
	//下载文件大小
	private long downloadSize;

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// With a null intent the previous appName and appUrl are kept, and both are null on a
		// first start.
		if (intent != null) {
			appName = intent.getStringExtra("appname");
			appUrl = intent.getStringExtra("updateurl");
		}
		Log.d("UpdateupdateInfo", appName + "  " + appUrl);
		// 创建通知栏管理工具
		updateNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		//创建对应的Builder
		mBuilder = new NotificationCompat.Builder(this);
		//设置标题文本
		mBuilder.setContentTitle("新干线商家端")
				//设置内容文本
				.setContentText("准备下载")
				//设置小图标
				.setSmallIcon(R.mipmap.uilogo)
				.setAutoCancel(false);
		// Every later progress, success and failure update reuses id 0, so each one replaces this
		// notification.
		updateNotificationManager.notify(0, mBuilder.build());

		// The AsyncTask only enqueues the request and returns null at once; the transfer itself
		// runs on OkHttp's callback thread.
		UpdateThread updateThread = new UpdateThread();
		updateThread.execute();

	}


	class UpdateThread extends AsyncTask {
		@Override
		protected Object doInBackground(Object[] params) {
			return downloadUpdateFile(appUrl);
		}
	}


	private String downloadUpdateFile(String downloadUrl) {
		// For a null or empty URL no request is made and downloadResult is never called.
		if (!TextUtils.isEmpty(downloadUrl)) {
			try {
				OkHttpClient mOkHttpClient = new OkHttpClient();
				final Request mRequest = new Request.Builder()
						.url(HttpUtil.url(downloadUrl))
						.build();
				Call mCall = mOkHttpClient.newCall(mRequest);
				mCall.enqueue(new Callback() {
					@Override
					public void onFailure(Call call, IOException e) {
						downloadResult(DOWNLOAD_FAIL);
					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						// Any status other than 200 closes the response and reports DOWNLOAD_FAIL.
						if (response.code() == 200) {
							byte[] buf = new byte[1024 * 4];
							int len = 0;
							FileOutputStream fos = null;
							InputStream is = null;

							try {
								// contentLength is -1 when the server sends no length, and
								// MemoryAvailable then requires only the margin: -1 + 1048576 =
								// 1048575 bytes.
								totalSize = response.body().contentLength();
								downloadSize = 0;
								// This check also chooses and recreates updateFile, so it must run
								// before the output stream is opened on that file.
								if (!MemoryAvailable(totalSize)) {
									downloadResult(DOWNLOAD_NOMEMORY);
									return;
								}

								is = response.body().byteStream();
								// Append mode is used, but createFile has just deleted and
								// recreated the file, so writing starts from an empty file.
								fos = new FileOutputStream(updateFile, true);
								while ((len = is.read(buf)) != -1) {
									downloadSize += len;
									fos.write(buf, 0, len);
									// The notification is rebuilt after every read of up to 4 KB;
									// the sizes are cast to int for setProgress.
									mBuilder.setAutoCancel(false)
											.setContentText(getMsgSpeed(downloadSize,totalSize))
											.setProgress((int) totalSize, (int) downloadSize, false);

									// 更新notification
									updateNotificationManager.notify(0, mBuilder.build());
								}
								// Success is reported when the length was unknown (negative) or is
								// at least the bytes received; for a 5000-byte length and 5000
								// bytes read, 5000 >= 5000 holds and the installer is started.
								fos.flush();

								// 下载完成
								if (totalSize < 0 || totalSize >= downloadSize) {

									//更新notification
									mBuilder.setAutoCancel(false)
											.setContentText(getMsgSpeed(downloadSize,totalSize))
											.setProgress((int) totalSize, (int) downloadSize, false);
									downloadResult(DOWNLOAD_COMPLETE);
									return;
								} else {
									downloadResult(DOWNLOAD_FAIL);
								}
							} catch (IOException e) {
								e.printStackTrace();
								downloadResult(DOWNLOAD_FAIL);
							} finally {
								try {
									if (null != is) {
										is.close();
									}
									if (null != fos) {
										fos.close();
									}
								} catch (IOException e) {
									e.printStackTrace();
								}
								// Within the 200 branch the response is closed on every path,
								// including the early return for low space.
								response.close();
							}
						} else {
							response.close();
							downloadResult(DOWNLOAD_FAIL);
						}

					}
				});

			} catch (Exception e) {

				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Called only from the OkHttp Callback, so it runs on that callback thread.
	 */
	private void downloadResult(String result) {

		switch (result) {
		case DOWNLOAD_COMPLETE:
			Log.d("update", "下载成功");
			// Makes the file readable by other apps so the installer can open it even from the
			// private files directory; a failure is only logged.
			if (!updateFile.setReadable(true, false)) {
				Log.d("update", "setReadable failed");
			}
			Uri uri = Uri.fromFile(updateFile);
			Intent installIntent = new Intent(Intent.ACTION_VIEW);
			// NEW_TASK is required because the activity is started from a service context, not an
			// activity.
			installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			installIntent.setDataAndType(uri, "application/vnd.android.package-archive");

			//更新notification
			mBuilder.setAutoCancel(true)
					.setContentIntent(updatePendingIntent)
					.setContentText("下载完成")
					.setProgress(0, 0, false);

			// The completed notification is posted and then cancelled right away, so it does not
			// stay after the installer opens; the service stops before the installer starts.
			updateNotificationManager.notify(0, mBuilder.build());
			updateNotificationManager.cancel(0);
			// 停止服务并安装
			this.stopSelf();
			startActivity(installIntent);
			break;
		// The low-space and generic failure cases produce identical notifications with sound and
		// stop the service the same way.
		case DOWNLOAD_NOMEMORY:
			// 更新notification

			mBuilder.setAutoCancel(true)
					.setDefaults(Notification.DEFAULT_SOUND);
			mBuilder.setContentText("下载失败")
					.setProgress(0, 0, false);
			updateNotificationManager.notify(0, mBuilder.build());
			stopSelf();
			break;
		case DOWNLOAD_FAIL:
			// 更新notification

			mBuilder.setAutoCancel(true)
					.setDefaults(Notification.DEFAULT_SOUND);
			mBuilder.setContentText("下载失败")
					.setProgress(0, 0, false);
			updateNotificationManager.notify(0, mBuilder.build());
			stopSelf();
			break;

		default:
			break;
		}
	}

	/**
	 * Adds a 1 MB margin to the needed size and prefers external storage when it exists and has
	 * room, else internal storage; creating the target file is a side effect. For example, a 10 MB
	 * download needs more than 11 MB free.
	 */
	private boolean MemoryAvailable(long fileSize) {
		boolean result = true;
		fileSize = fileSize + (1024 * 1024);
		if (MemoryStatus.externalMemoryAvailable()) {
			if (MemoryStatus.getAvailableExternalMemorySize() > fileSize) {
				createFile(true);
			} else if (MemoryStatus.getAvailableInternalMemorySize() > fileSize) {
				createFile(false);
			} else {
				result = false;
			}
		} else {
			if (MemoryStatus.getAvailableInternalMemorySize() > fileSize) {
				createFile(false);
			} else {
				result = false;
			}
		}

		return result;
	}

	/**
	 * 获取下载进度消息
	 */
	public static String getMsgSpeed(long downSize, long allSize) {
		// Builds text such as 512.0KB/2.0MB (25.0%): 524288 bytes over 1024 gives 512.0KB, and
		// 2097152 bytes over 1048576 gives 2.0MB.
		StringBuffer sBuf = new StringBuffer();
		sBuf.append(getSize(downSize)).append("/").append(getSize(allSize)).append(" ").append(getPercentSize(downSize, allSize));
		return sBuf.toString();
	}

	/**
	 * 获取文件大小信息
	 */
	public static String getSize(long size) {
		// Values are rounded to one decimal, e.g. 1536 bytes gives 1536/1024 = 1.5KB; negative
		// sizes and sizes of 1 GB or more return an empty string.
		if (size >= 0 && size < SIZE_BT) {
			double i = size;
			return (Math.round(i * 10) / 10.0) + "B";
		} else if (size >= SIZE_BT && size < SIZE_KB) {
			double i = (size / (float) SIZE_BT);
			return (Math.round(i * 10) / 10.0) + "KB";
		} else if (size >= SIZE_KB && size < SIZE_MB) {
			double i = (size / (float) SIZE_KB);
			return (Math.round(i * 10) / 10.0) + "MB";
		} else {
			return "";
		}
	}

	public static String getPercentSize(long downSize, long allSize) {
		String percent = "0.0";
		// A zero total gives (0.0%); a negative total for an unknown length gives a negative
		// value, e.g. 100 bytes over -1 gives (-10000.0%).
		if (allSize != 0) {
			DecimalFormat df = new DecimalFormat("0.0");
			percent = df.format(((double) downSize / allSize) * 100);
		}

		return "(" + percent + "%)";
	}

	/**
	 * Picks the directory, creates it if missing, and leaves updateFile as a new empty file,
	 * deleting any earlier copy first; creation errors are only printed.
	 */
	private void createFile(boolean sd_available) {
		if (sd_available) {
			updateDir = new File(Environment.getExternalStorageDirectory(), ApkUtils.updateDownloadDir);
		} else {
			updateDir = getFilesDir();
		}
		// The name comes from the appname extra, so a null name yields null.apk.
		updateFile = new File(updateDir.getPath(), appName + ".apk");
		if (!updateDir.exists()) {
			updateDir.mkdirs();
		}
		if (!updateFile.exists()) {
			try {
				updateFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			updateFile.delete();
			try {
				updateFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}


}
