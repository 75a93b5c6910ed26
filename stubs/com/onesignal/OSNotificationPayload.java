/* Stand-in for OneSignal push (its server is not here): OneSignal.deliver(json) plays the server and
 * hands a message to the handler that init() registered. */
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String notificationID;
    public JSONObject additionalData;
}
