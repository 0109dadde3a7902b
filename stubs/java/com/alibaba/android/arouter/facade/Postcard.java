// Stand-in for ARouter's Postcard (arouter-api): the route to one screen with its extras;
// navigation() starts the activity routed by ARouter.init (from the application context, as
// arouter-api does when no context is given), navigation(activity, code) starts it for a result.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public final class Postcard {
    private final Context context;
    private final String path;
    private final Class<?> destination;
    private Bundle extras = new Bundle();

    public Postcard(Context context, String path, Class<?> destination) {
        this.context = context;
        this.path = path;
        this.destination = destination;
    }

    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            extras = bundle;
        }
        return this;
    }

    public Object navigation() {
        if (destination == null) {
            Log.w("ARouter::", "There is no route match the path [" + path + "]");
            return null;
        }
        Intent intent = new Intent(context, destination);
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return null;
    }

    public void navigation(Activity activity, int requestCode) {
        if (destination == null) {
            Log.w("ARouter::", "There is no route match the path [" + path + "]");
            return;
        }
        Intent intent = new Intent(activity, destination);
        intent.putExtras(extras);
        activity.startActivityForResult(intent, requestCode);
    }
}
