/*
 * Turns each incoming Firebase Cloud Messaging message into a local notification that opens
 * SplashActivity when tapped. onMessageReceived builds a PendingIntent for the splash screen and a
 * notification with the app icon, a fixed title and the message body. It makes sure the channel
 * exists on Android 8 and later, then posts the notification under one fixed ID.
 */
package loan.emi.calculator.finance.Epic;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import loan.emi.calculator.finance.R;

public class FireMsgService extends FirebaseMessagingService {

    // From Android 8 a notification is shown only on a channel that has been created.
    private static final String CHANNEL_ID = "push_messages";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        super.onMessageReceived(remoteMessage);

        PendingIntent pendingIntent;

        final Intent splashIntent = new Intent(this, SplashActivity.class);
        // CLEAR_TOP makes a tap return to an existing SplashActivity in the task by finishing the
        // activities above it, instead of stacking another copy.
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // From Android 12 every PendingIntent must state its mutability. Older versions get a
        // one-shot immutable intent, which can be sent only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(FireMsgService.this, 4515, splashIntent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(FireMsgService.this, 4515, splashIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        }


        NotificationCompat.Builder b = new NotificationCompat.Builder(this, CHANNEL_ID);

        b.setSmallIcon(R.drawable.icon128);
        // getNotification() is null for data-only messages, which get the title alone.
        b.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.icon128))
                .setContentTitle("Loan EMI Calculator - Finance")
                .setContentText(remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : null)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every message. Creating a channel that already exists with the same ID
            // only refreshes its name, so repeating the call is harmless.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }

        // The fixed ID 4515 means a new message replaces the notification already shown rather
        // than adding a second one.
        notificationManager.notify(4515, b.build());
    }

}
