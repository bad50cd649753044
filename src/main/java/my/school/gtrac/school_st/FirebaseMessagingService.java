/*
 * Turns each incoming push message into a system notification that opens notification_activity
 * with the message, header and Snumber values from the data payload.
 */
package my.school.gtrac.school_st;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

public  class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    String header, snumber,msg;
    String base_url;
    public FirebaseMessagingService() {
    }
    int get_base_url;
    otp baseUrlService;
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.v("noti","called");
        // The data values are copied into fields first, because showNotification reads them from
        // there; a missing key gives null.
        snumber = remoteMessage.getData().get("Snumber");
        msg  = remoteMessage.getData().get("message");
        header = remoteMessage.getData().get("header");
        showNotification(remoteMessage.getData().get("message"));
    } private void showNotification(String s) {
        Intent i = new Intent(this,notification_activity.class);
        TaskStackBuilder.create(this);
        i.putExtra("message",msg );
        i.putExtra("header",header);
        i.putExtra("Snumber",snumber);
        i.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // FLAG_UPDATE_CURRENT with request code 0 reuses one pending intent and replaces its
        // extras, so a tap always opens the latest message.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,0,i,PendingIntent.FLAG_UPDATE_CURRENT);
        // Auto-cancel removes the notification once tapped; the vibration pattern alternates
        // one-second steps and the red light blinks in three-second steps.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setAutoCancel(true)
                .setContentTitle("GREENFIELD SCHOOL")
                .setContentText(s)
                .setSmallIcon(R.drawable.logopng)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setLights(Color.RED, 3000, 3000).setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent);
        // Notification id 0 is fixed, so each new message replaces the one already shown rather
        // than adding another.
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(0, mBuilder.build());
    }

    void add(int i) {
    }
}
