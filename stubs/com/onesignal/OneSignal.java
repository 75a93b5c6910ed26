/* Stand-in for OneSignal push (its server is not here): OneSignal.deliver(json) plays the server and
 * hands a message to the handler that init() registered. */
package com.onesignal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class OneSignal {

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    private static NotificationReceivedHandler receivedHandler;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** Takes {"notificationID": "...", "additionalData": {...}} and hands it to the handler on the main thread. */
    public static void deliver(String json) throws JSONException {
        // This entry point exists only here, because in the real SDK messages arrive from the push
        // server.
        JSONObject message = new JSONObject(json);
        OSNotification notification = new OSNotification();
        notification.payload.notificationID = message.optString("notificationID", null);
        notification.payload.additionalData = message.optJSONObject("additionalData");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (receivedHandler != null) {
                receivedHandler.notificationReceived(notification);
            }
        });
    }

    /** Only the handler is kept: this stand-in shows no notification itself, so the display options go unused. */
    public static class Builder {
        private NotificationReceivedHandler handler;

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
            // Only keeps the handler, whereas the real init also starts the SDK and registers the
            // device for push.
            receivedHandler = handler;
        }
    }
}
