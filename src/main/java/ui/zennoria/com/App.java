/*
 * Application entry point. onCreate stores the static instance, initialises ARouter and Realm, and
 * installs a Picasso singleton whose request URLs pass through HttpUtil.url. It then creates each
 * class named in ModuleConfig.MODULESLIST and calls onCreate on those that implement
 * ApplicationImpl. getInstance returns null until onCreate has run. City data from assets is
 * parsed lazily on first request, and a static helper looks up the current process name.
 */
package ui.zennoria.com;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

import io.realm.Realm;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

import ui.zennoria.com.base.bean.CityBean;
import ui.zennoria.com.network.HttpUtil;

/**
 * <pre>
 *     desc   : Application，初始化ModuleConfig中注册的各个Module
 */
public class App extends Application {
    private static App instance;
    public Context context;
    private CityBean cityBean;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the modules are initialised, so module code that calls App.getInstance() sees
        // this object.
        instance = this;
        context = getApplicationContext();
        ARouter.init(this);
        Realm.init(this);
        initPicasso();
        modulesApplicationInit();
    }

    /**
     * 图片地址与接口一样经HttpUtil.url，设置了app.server时指向本机
     */
    private void initPicasso() {
        try {
            // Picasso.setSingletonInstance throws IllegalStateException once a singleton exists,
            // which the catch below absorbs.
            Picasso.setSingletonInstance(new Picasso.Builder(this).requestTransformer(new Picasso.RequestTransformer() {
                @Override
                public Request transformRequest(Request request) {
                    // Requests built from resource ids or files without a URI pass through
                    // unchanged.
                    if (request.uri == null) {
                        return request;
                    }
                    return request.buildUpon().setUri(Uri.parse(HttpUtil.url(request.uri.toString()))).build();
                }
            }).build());
        } catch (IllegalStateException e) {
            // 同一进程中Picasso已创建
        }
    }

    /**
     * 反射创建ModuleConfig.MODULESLIST中的各个类，并调用其onCreate
     */
    private void modulesApplicationInit() {
        for (String moduleImpl : ModuleConfig.MODULESLIST) {
            try {
                // newInstance needs an accessible no-argument constructor; an object that is not
                // an ApplicationImpl is created and then ignored.
                Object obj = Class.forName(moduleImpl).newInstance();
                if (obj instanceof ApplicationImpl) {
                    ((ApplicationImpl) obj).onCreate(this);
                }
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                // Only these three exceptions are caught, so a missing module is logged and
                // skipped while an exception from a module's own onCreate propagates.
                e.printStackTrace();
            }
        }
    }

    /**
     * 省市区数据（assets/city.json）
     */
    public CityBean getCityBean() {
        // The result is cached after the first successful parse; after an IOException this returns
        // null and the next call tries again.
        if (cityBean == null) {
            try (Reader reader = new InputStreamReader(getAssets().open("city.json"), "UTF-8")) {
                cityBean = new Gson().fromJson(reader, CityBean.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return cityBean;
    }

    /**
     * 获得当前进程的名字
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        android.app.ActivityManager activityManager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running processes for this pid, and returns null when the list is null or
        // holds no match.
        List<android.app.ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (android.app.ActivityManager.RunningAppProcessInfo appProcess : processes) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        return null;
    }
}
