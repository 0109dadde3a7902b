/*
 * Banner image loader that passes each path to Picasso.with, which returns the singleton App
 * installs, so banner URLs are rewritten the same way as other images.
 */
package ui.zennoria.com.util;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

/**
 * <pre>
 *     desc   : Banner图片加载（Picasso）
 */
public class PicassoImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // String.valueOf accepts any path object and turns null into "null".
        Picasso.with(context).load(String.valueOf(path)).into(imageView);
    }
}
