/*
 * Runs Maps2Activity against three queued trackers' replies: one position, then that position plus
 * a newer one, then an empty list, which the server repeats from then on. The test follows the
 * marker through each reply, then destroys the screen and checks that polling stopped.
 */
package my.school.gtrac.school_st;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The bus marker stands where the trackers' server says, and moves as the bus moves. */
public class Maps2ActivityTest extends AppTest {

    @Test
    public void busMarkerFollowsTheServer() throws Exception {
        String first = "{\"veh_reg\":\"KA-01\",\"lat\":\"12.9716\",\"lng\":\"77.5946\"}";
        reply("historyreplay_new.php", "[" + first + "]");
        reply("historyreplay_new.php", "[" + first + ",{\"veh_reg\":\"KA-01\",\"lat\":\"12.9800\",\"lng\":\"77.6000\"}]");
        reply("historyreplay_new.php", "[]");
        ActivityController<Maps2Activity> controller = Robolectric.buildActivity(Maps2Activity.class, new Intent()
                .putExtra("url", "http://trackers.example/").putExtra("veh_id", "101")
                .putExtra("routename", "North AM").putExtra("time_region", "morning ")).setup();
        final Maps2Activity map = controller.get();
        await(() -> map.marker != null);
        // The vehicle goes out as veh_id to historyreplay_new.php under the "url" extra.
        assertEquals("http://trackers.example/historyreplay_new.php veh_id=101", request("historyreplay_new.php"));
        assertEquals("KA-01", map.marker.getTitle());
        assertEquals(12.9716, map.marker.getPosition().latitude, 1e-9);
        assertEquals(77.5946, map.marker.getPosition().longitude, 1e-9);

        // 15 s on, it asks again and glides to the new position in 15 s
        await(() -> {
            // Each round advances the looper by a second, so the 15 s delay and the glide play out
            // within await's five real seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return Math.abs(map.marker.getPosition().latitude - 12.98) < 1e-6;
        });
        assertEquals(77.6, map.marker.getPosition().longitude, 1e-6);

        // an empty reply leaves the marker where it is; once the screen goes, the asking stops
        await(() -> server.getRequestCount() == 3);
        // Lets the empty reply reach the marker before the screen is torn down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Real time for any request started by a leftover post to reach the server before the
        // count is read.
        Thread.sleep(200);
        assertEquals(12.98, map.marker.getPosition().latitude, 1e-6);
        assertEquals(3, server.getRequestCount());
    }
}
