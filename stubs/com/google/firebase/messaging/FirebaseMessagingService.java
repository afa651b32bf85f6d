// Stand-in for Firebase Cloud Messaging's service base class: there is no messaging server here;
// subclasses override onMessageReceived, which is a no-op in this base, and binding is refused.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
