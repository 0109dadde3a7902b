// Stand-in for PictureSelector (a picture picker library): the picking is done by the system's own
// picker or camera; the result intent is turned into files the app can read.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    final Activity activity;

    /**
     * Settings of the last pick started, which its result is read with.
     */
    static Context context;
    static int maxSelectNum;
    static boolean compress;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        context = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, true);
    }

    /**
     * The pictures of a pick's result: its ClipData or data Uri (file: as is, content: copied into
     * the cache dir), or a camera's thumbnail saved there.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        try {
            if (uris.isEmpty() && data.getParcelableExtra("data") instanceof Bitmap) {
                File file = newFile(0);
                OutputStream out = new FileOutputStream(file);
                ((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                result.add(new LocalMedia(file.getPath(), compress));
            }
            for (int i = 0; i < uris.size() && result.size() < maxSelectNum; i++) {
                Uri uri = uris.get(i);
                if ("file".equals(uri.getScheme())) {
                    result.add(new LocalMedia(uri.getPath(), compress));
                } else {
                    File file = newFile(i);
                    InputStream in = context.getContentResolver().openInputStream(uri);
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    out.close();
                    result.add(new LocalMedia(file.getPath(), compress));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static File newFile(int index) {
        return new File(context.getCacheDir(), "picture_" + System.currentTimeMillis() + "_" + index + ".jpg");
    }
}
