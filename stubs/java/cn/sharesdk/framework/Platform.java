// Stand-in for ShareSDK's Platform (third-party sign-in): no service is reached; authorize and showUser
// sign in a fixed local test identity derived from the platform name (e.g. "wechat-openid-1") and
// answer the listener on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Locale;

public class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.userId != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.userId = null;
        db.userName = null;
        db.userIcon = null;
        db.userGender = null;
    }

    /**
     * No client app is used either way.
     */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        signIn();
        answer(ACTION_AUTHORIZING, null);
    }

    /**
     * account null: the signed-in user's own profile, signing in first when needed
     */
    public void showUser(String account) {
        signIn();
        HashMap<String, Object> res = new HashMap<>();
        res.put("id", db.userId);
        res.put("nickname", db.userName);
        res.put("icon", db.userIcon);
        res.put("gender", db.userGender);
        answer(ACTION_USER_INFOR, res);
    }

    private void signIn() {
        String id = name.toLowerCase(Locale.US);
        db.userId = id + "-openid-1";
        db.userName = id + "-user-1";
        db.userIcon = id + "-icon-1.png";
        db.userGender = "m";
    }

    /**
     * Posted, as the real service answers later: the caller sets its listener after the call.
     */
    private void answer(final int action, final HashMap<String, Object> res) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, action, res);
                }
            }
        });
    }
}
