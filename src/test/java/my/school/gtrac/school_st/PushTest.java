/*
 * Checks the push path end to end under Robolectric. The app's messaging service turns a data
 * payload into exactly one posted notification, and that notification's tap intent carries
 * message, header and Snumber to notification_activity. That screen shows header and message,
 * dials Snumber, and opens Navigationdrawer with the base URL it fetched. push() builds the same
 * intent the notification carries, so the screen tests start as a tap would. Both screen tests
 * wait for get_base_url to reach 1 before clicking anything.
 */
package my.school.gtrac.school_st;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A push becomes a notification, which opens the notification screen. */
public class PushTest extends AppTest {

    /** What a tapped notification opens. */
    Intent push() {
        // Same three extras as the payload in pushBecomesNotification; Snumber is the number the
        // call button is expected to dial.
        return new Intent(RuntimeEnvironment.getApplication(), notification_activity.class)
                .putExtra("message", "Bus 101 is late").putExtra("header", "Delay").putExtra("Snumber", "5550100199");
    }

    @Test
    public void pushBecomesNotification() throws Exception {
        final FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);
        final Map<String, String> data = new HashMap<>();
        data.put("message", "Bus 101 is late");
        data.put("header", "Delay");
        data.put("Snumber", "5550100199");
        // onMessageReceived runs on its own thread, as Firebase calls it off the main thread; join
        // makes sure the notification has been posted before the asserts read it.
        Thread host = new Thread(() -> service.onMessageReceived(new RemoteMessage(data)));
        host.start();
        host.join();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow NotificationManager records every notify call, so a size of one means one
        // push posts one notification, not zero or a duplicate.
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Bus 101 is late", shadowOf(posted.get(0)).getContentText());
        // The PendingIntent's shadow gives back the Intent it was made from, so the extras a tap
        // would deliver are read without firing it.
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(notification_activity.class.getName(), open.getComponent().getClassName());
        // Each payload key must arrive unchanged, since the screen shows message and header and
        // dials Snumber.
        for (String key : new String[]{"message", "header", "Snumber"}) {
            assertEquals(data.get(key), open.getStringExtra(key));
        }
    }

    @Test
    public void notificationScreenShowsCallsAndOpensApp() throws Exception {
        // Answered before setup so that the fetch the screen starts finds its reply.
        reply("stxavierbaseurl.php", "{\"url\":\"http://school.example/app/\"}");
        final notification_activity screen = Robolectric.buildActivity(notification_activity.class, push()).setup().get();
        assertEquals("Delay", ((TextView) screen.findViewById(R.id.uppr)).getText().toString());
        assertEquals("Bus 101 is late", ((TextView) screen.findViewById(R.id.lower)).getText().toString());
        // The fetch finishes off the test thread; waiting for get_base_url == 1 ensures the URL
        // has been read before cross hands it on.
        await(() -> screen.get_base_url == 1);
        // The recorded request holds the address that was called and the form it posted, here
        // message=dddd.
        assertEquals("http://backend.example/schoolappbaseurl/stxavierbaseurl.php message=dddd", request("stxavierbaseurl.php"));
        // Granted before the click so the screen's permission check passes and the call intent is
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        screen.findViewById(R.id.call).performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // tel: followed by the Snumber extra, e.g. 5550100199 becomes tel:5550100199.
        assertEquals("tel:5550100199", call.getDataString());
        screen.findViewById(R.id.cross).performClick();
        Intent main = shadowOf(screen).getNextStartedActivity();
        // cross opens Navigationdrawer and hands on the URL read from the stxavierbaseurl.php
        // reply.
        assertEquals(Navigationdrawer.class.getName(), main.getComponent().getClassName());
        assertEquals("http://school.example/app/", main.getStringExtra("base_url"));
    }

    @Test
    public void offlineNotificationScreenShowsNotice() throws Exception {
        reply("stxavierbaseurl.php", "{\"url\":\"http://school.example/app/\"}");
        final notification_activity screen = Robolectric.buildActivity(notification_activity.class, push()).setup().get();
        await(() -> screen.get_base_url == 1);
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what ConnectivityManager reports when the device is offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        screen.findViewById(R.id.button2).performClick();
        // Offline, button2 only shows no_internet and starts no activity.
        assertEquals(View.VISIBLE, screen.no_internet.getVisibility());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
