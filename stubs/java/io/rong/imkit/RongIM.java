// Stand-in for RongCloud IMKit's RongIM (chat service): no chat server. connect() answers from the
// token it is given: an empty token is incorrect, any other connects as the user id written before
// the token's first '@' (the whole token when it has none). Callbacks run on the main thread.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.widget.provider.RealTimeLocationMessageProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static RongIM instance;
    private static String naviServer;
    private static String fileServer;
    private static RongIMClient.ConnectionStatusListener connectionStatusListener;
    private static final List<Object> messageTemplates = new ArrayList<>();

    private String currentUserId;
    private UserInfo currentUserInfo;
    private boolean messageAttachedUserInfo;

    /**
     * The addresses are only stored in this stub, and no server is ever reached. In RongCloud they
     * replace the navigation and file servers that the client connects to.
     */
    public static void setServerInfo(String naviServer, String fileServer) {
        RongIM.naviServer = naviServer;
        RongIM.fileServer = fileServer;
    }

    public static void init(Context context) {
        instance = new RongIM();
    }

    public static RongIM getInstance() {
        return instance;
    }

    public static void registerMessageTemplate(RealTimeLocationMessageProvider provider) {
        messageTemplates.add(provider);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (instance == null) {
                    callback.onError(RongIMClient.ErrorCode.IPC_DISCONNECT);
                } else if (TextUtils.isEmpty(token)) {
                    callback.onTokenIncorrect();
                } else {
                    int at = token.indexOf('@');
                    instance.currentUserId = at < 0 ? token : token.substring(0, at);
                    changeStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
                    callback.onSuccess(instance.currentUserId);
                }
            }
        });
    }

    private static void changeStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(status);
        }
    }

    /**
     * The flag is only stored here, and since no message is ever sent, no user info is attached,
     * unlike in IMKit.
     */
    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath("private")
                .appendQueryParameter("targetId", targetUserId)
                .appendQueryParameter("title", title).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public void logout() {
        currentUserId = null;
        currentUserInfo = null;
        changeStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }
}
