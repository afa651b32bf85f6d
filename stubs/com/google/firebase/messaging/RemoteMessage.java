// Stand-in for Firebase Cloud Messaging's RemoteMessage: wraps the extras Bundle a push arrives
// with; the notification part is read from the "gcm.notification.*" keys.
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** Returns null for data-only messages (no notification keys in the bundle). */
    public Notification getNotification() {
        for (String key : bundle.keySet()) {
            if (key.startsWith("gcm.notification.") || key.startsWith("gcm.n.")) {
                return new Notification(bundle);
            }
        }
        return null;
    }

    public static class Notification {

        private final String body;

        Notification(Bundle bundle) {
            // Only this key; Firebase also reads the gcm.n.body form.
            body = bundle.getString("gcm.notification.body");
        }

        public String getBody() {
            return body;
        }
    }
}
