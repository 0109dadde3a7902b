// Stand-in for RongCloud IMLib's RongIMClient (chat service): the connection types the app uses; no
// chat server is reached.
package io.rong.imlib;

import android.content.Context;

public class RongIMClient {
    public static void init(Context context) {
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus connectionStatus);

        enum ConnectionStatus {
            CONNECTED, DISCONNECTED, CONNECTING, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }

    public enum ErrorCode {
        IPC_DISCONNECT
    }

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }
}
