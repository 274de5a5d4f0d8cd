/*
 * Stand-in for RongCloud's IM client library (io.rong.imlib), which no registry serves: only the
 * callback types that the app's code names. RongIM in io.rong.imkit does the work.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class RongIMClient {

    /**
     * One code only; the library's ErrorCode has many more.
     */
    public enum ErrorCode { RC_CONN_REFUSED }

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }
}
