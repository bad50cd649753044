/*
 * Drives the main screen, Navigationdrawer, against the fake server. page() stores a phone and a
 * code, queues a login reply and starts the screen with BASE as "base_url". It then waits until
 * the children_count page is shown and has its own login reply. Both the screen and that page ask
 * login.php, so one queued reply answers both, while two queued replies are split between them,
 * the first going to the screen. child() and children() build login replies whose time windows are
 * set relative to the clock. holdReplies() delays the server so that replies can arrive after the
 * screen has moved on.
 */
package my.school.gtrac.school_st;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, the children page, tracking a bus, support, notifications, about. */
public class MainScreenTest extends AppTest {
    /**
     * Ends in a slash; every request URL checked here is this plus a page name.
     */
    static final String BASE = "http://tracker.example/schoolapp/";
    Navigationdrawer screen;

    /** A child whose time windows start and end the given hours from now. */
    static String child(String name, int start, int end, int start2, int end2) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // hour is a long, so start * hour is computed in long arithmetic and large offsets cannot
        // overflow an int.
        long now = System.currentTimeMillis(), hour = 3600000;
        // Example: start -1 and end 1 give a window from an hour ago to an hour ahead, which
        // contains now.
        return "{\"status\":true,\"name\":\"" + name + "\",\"routeid\":\"R1\",\"routeid2\":\"R2\","
                + "\"veh_id\":\"101\",\"veh_id2\":\"102\",\"routename\":\"North AM\",\"routename2\":\"North PM\","
                + "\"URL\":\"http://trackers.example/\",\"start_time_route\":\"" + f.format(new Date(now + start * hour))
                + "\",\"end_time_route\":\"" + f.format(new Date(now + end * hour))
                + "\",\"start_time_route_2\":\"" + f.format(new Date(now + start2 * hour))
                + "\",\"end_time_route_1\":\"" + f.format(new Date(now + end2 * hour)) + "\"}";
    }

    static String children(int n) {
        StringBuilder b = new StringBuilder("[");
        for (int i = 1; i <= n; i++) {
            // Every child gets the window that is open now (-1 to 1) and a later one (5 to 7);
            // children(0) gives "[]".
            b.append(i > 1 ? "," : "").append(child("Child " + i, -1, 1, 5, 7));
        }
        return b.append("]").toString();
    }

    Fragment shown() {
        // Fragment commits from clicks and replies are queued; running them first makes the lookup
        // see the current page.
        screen.getSupportFragmentManager().executePendingTransactions();
        return screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The main screen, logged in with the stored phone, showing the children page. */
    children_count page(String login) throws Exception {
        // The code "4321" comes back in the long-press text as the last of three comma-separated
        // values.
        prefs.edit().putString("phone", "5550100111").putString("otp", "4321").commit();
        reply("login.php", login);
        screen = Robolectric.buildActivity(Navigationdrawer.class, new Intent().putExtra("base_url", BASE)).setup().get();
        // Waiting for the fragment alone is not enough: loginResponses is set only when the page's
        // own login reply arrives.
        await(() -> shown() instanceof children_count && ((children_count) shown()).loginResponses != null);
        return (children_count) shown();
    }

    @Test
    public void mainScreenLogsInAndOpensPages() throws Exception {
        children_count page = page(children(2));
        // No token is stored, so mobilekey and fromDevice go out empty.
        assertEquals(BASE + "login.php mobilenum=5550100111&mobilekey=&fromDevice=", request("login.php"));
        // The count argument is the number of children in the login reply.
        assertEquals("2", page.getArguments().getString("count"));
        assertEquals("5550100111", ((TextView) screen.navigationView.getHeaderView(0).findViewById(R.id.username)).getText());
        assertEquals(View.VISIBLE, screen.route.getVisibility());
        // Notifications, about and route swap fragments in the same container, while privacy
        // policy starts a separate activity.
        screen.notifiaction_layout.performClick();
        assertTrue(shown() instanceof listFragment);
        screen.about_layout.performClick();
        assertTrue(shown() instanceof about);
        screen.route.performClick();
        assertTrue(shown() instanceof children_count);
        screen.privacy_policy_layout.performClick();
        assertEquals(privatpo.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void childrenPageShowsNamesAndHidesEmptyRows() throws Exception {
        children_count page = page(children(2));
        assertEquals("Child 1", page.first_stu_name.getText().toString());
        assertEquals("Child 2", page.second_stu_name.getText().toString());
        assertEquals(View.VISIBLE, page.second_stu.getVisibility());
        // With two children, rows three and four are removed from the layout (GONE), not merely
        // hidden.
        assertEquals(View.GONE, page.thisrd_stu.getVisibility());
        assertEquals(View.GONE, page.fourth_stu.getVisibility());
        // The time is checked only for its HH:mm shape, since its value moves with the clock; the
        // date must match today in the page's format.
        assertTrue(page.time.getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals(new SimpleDateFormat("E,dd MMMM yyyy").format(new Date()), page.date.getText().toString());
    }

    @Test
    public void moreThanFourChildrenGiveToast() throws Exception {
        children_count page = page(children(5));
        // Five children bring up this toast, yet the first four still fill every row.
        assertEquals("Can show  only 4 children max . ", ShadowToast.getTextOfLatestToast());
        assertEquals("Child 4", page.fourth_stu_name.getText().toString());
        assertEquals(View.VISIBLE, page.fourth_stu.getVisibility());
    }

    @Test
    public void offlineChildrenPageShowsNotice() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the page shows its notice in place of the first row.
        shadowOf(cm).setActiveNetworkInfo(null);
        children_count page = page(children(1));
        assertEquals(View.VISIBLE, page.no_internet.getVisibility());
        assertEquals(View.GONE, page.first_stu.getVisibility());
    }

    /** The page's own login may come back empty: a long press or a row tap then does nothing. */
    @Test
    public void emptyReplyLeavesLongPressAndRowsQuiet() throws Exception {
        // Queued first, this reply goes to the screen's login, so the screen still opens the page;
        // "[]" then answers the page's own login.
        reply("login.php", children(1));
        children_count page = page("[]");
        page.touch_to_see_route_id.performLongClick();
        assertEquals(View.INVISIBLE, page.touch_to_see_route_id_text.getVisibility());
        // Clears the starts made so far, so the assertion below sees only what the row tap
        // started.
        shadowOf(screen).clearNextStartedActivities();
        page.first_stu.performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** The clock stops with the page's view; a page shown again starts its own. */
    @Test
    public void clockStopsWhenThePageIsLeft() throws Exception {
        children_count page = page(children(1));
        screen.about_layout.performClick();
        assertTrue(shown() instanceof about);
        // A marker text: any clock tick during the three idled seconds would replace it with the
        // time.
        page.time.setText("left");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("left", page.time.getText().toString());
    }

    /** The server holds every reply from now until the latch is counted down. */
    CountDownLatch holdReplies() {
        final CountDownLatch held = new CountDownLatch(1);
        // The current dispatcher keeps the queued replies; the wrapper only delays it.
        final Dispatcher replies = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // dispatch runs on the server's thread, so blocking here holds back the reply
                // without blocking the test; after 5 s the reply goes out anyway.
                held.await(5, TimeUnit.SECONDS);
                return replies.dispatch(request);
            }
        });
        return held;
    }

    /** The login reply that comes after the screen was stopped still shows the children page. */
    @Test
    public void loginReplyAfterStopShowsChildrenOnReturn() throws Exception {
        CountDownLatch stopped = holdReplies();
        prefs.edit().putString("phone", "5550100111").commit();
        reply("login.php", children(1));
        // pause, saveInstanceState and stop all run before any reply is released, so the login
        // reply lands after state was saved, when the support library refuses ordinary fragment
        // commits.
        ActivityController<Navigationdrawer> controller = Robolectric.buildActivity(Navigationdrawer.class,
                new Intent().putExtra("base_url", BASE)).setup().pause().saveInstanceState(new Bundle()).stop();
        screen = controller.get();
        stopped.countDown();
        // A non-null counti means the reply was handled while the screen was stopped.
        await(() -> screen.counti != null);
        // The page must be in place once the screen is started and resumed again.
        controller.start().resume();
        assertTrue(shown() instanceof children_count);
    }

    @Test
    public void longPressShowsRouteIdsAndCode() throws Exception {
        children_count page = page(children(1));
        page.touch_to_see_route_id.performLongClick();
        assertEquals(View.VISIBLE, page.touch_to_see_route_id_text.getVisibility());
        // routeid, routeid2 and the stored code, joined by commas; a second long press hides them
        // again.
        assertEquals("R1,R2,4321", page.touch_to_see_route_id_text.getText().toString());
        page.touch_to_see_route_id.performLongClick();
        assertEquals(View.INVISIBLE, page.touch_to_see_route_id_text.getVisibility());
    }

    @Test
    public void rowTapTracksTheBusOfTheWindowNow() throws Exception {
        // A is inside its first window and C is past both of its windows; B's first window ended 3
        // hours ago, and its second runs from an hour ago to an hour ahead.
        children_count page = page("[" + child("A", -1, 1, 5, 7) + "," + child("B", -5, -3, -1, 1) + ","
                + child("C", -9, -7, -5, -3) + "]");
        // Per row: vehicle, route name and time_region; outside both windows, the first vehicle is
        // sent with a blank route name.
        String[][] expected = {{"101", "North AM", "morning "}, {"102", "North PM", "afternoon"}, {"101", "   ", "out of school"}};
        View[] rows = {page.first_stu, page.second_stu, page.thisrd_stu};
        for (int i = 0; i < 3; i++) {
            rows[i].performClick();
            Intent track = shadowOf(screen).getNextStartedActivity();
            assertEquals(Maps2Activity.class.getName(), track.getComponent().getClassName());
            assertEquals(expected[i][0], track.getStringExtra("veh_id"));
            assertEquals(expected[i][1], track.getStringExtra("routename"));
            assertEquals(expected[i][2], track.getStringExtra("time_region"));
            // The trackers' URL comes from the child's "URL" field, and the school's base URL is
            // passed on as well.
            assertEquals("http://trackers.example/", track.getStringExtra("url"));
            assertEquals(BASE, track.getStringExtra("base_url"));
        }
    }

    /** The dialer needs no call permission, so it opens without one. */
    @Test
    public void callSupportDialsTheServersNumber() throws Exception {
        reply("supportnumber.php", "{\"message\":\"5550100199\"}");
        final children_count page = page(children(1));
        // Waits until the supportnumber.php reply has been read before tapping.
        await(() -> page.contactnum != null);
        shadowOf(screen).clearNextStartedActivities();
        page.callsupoort.performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        // ACTION_DIAL opens the dialer without placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100199", dial.getDataString());
    }

    @Test
    public void notificationsAreListedStripedAndCut() throws Exception {
        reply("notification.php", "[{\"message\":\"Bus 101 is running late\",\"time\":\"08:10\"},"
                + "{\"message\":\"School is shut\",\"time\":\"12:00\"}]");
        page(children(1));
        screen.notifiaction_layout.performClick();
        final listFragment list = (listFragment) shown();
        await(() -> list.getListAdapter() != null);
        // Only the phone goes out in the notifications request.
        assertEquals(BASE + "notification.php mobilenum=5550100111", request("notification.php"));
        View first = list.getListAdapter().getView(0, null, list.getListView());
        View second = list.getListAdapter().getView(1, null, list.getListView());
        // The 23-character message shows its first 15 characters followed by five dots; the
        // 14-character one below is shown whole.
        assertEquals("Bus 101 is runn.....", ((TextView) first.findViewById(R.id.textView14)).getText().toString());
        assertEquals("08:10", ((TextView) first.findViewById(R.id.textView16)).getText().toString());
        assertEquals("School is shut", ((TextView) second.findViewById(R.id.textView14)).getText().toString());
        // Rows alternate between white and a light grey, starting with white at position 0.
        assertEquals(0xffffffff, ((ColorDrawable) first.getBackground()).getColor());
        assertEquals(0xfff7f6f6, ((ColorDrawable) second.getBackground()).getColor());
        // Tapping a row opens a dialog with the whole, uncut message.
        list.getListView().performItemClick(first, 0, 0);
        TextView whole = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView93);
        assertEquals("Bus 101 is running late", whole.getText().toString());
    }

    @Test
    public void notificationsThatComeAfterThePageWasLeftAreDropped() throws Exception {
        reply("notification.php", "[{\"message\":\"School is shut\",\"time\":\"12:00\"}]");
        page(children(1));
        // Held replies let the test leave the page before its notifications arrive.
        CountDownLatch left = holdReplies();
        screen.notifiaction_layout.performClick();
        final listFragment list = (listFragment) shown();
        screen.about_layout.performClick();
        // Three seconds of looper time let the switch to about complete, so the list is detached
        // when it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(list.getActivity());
        left.countDown();
        // A set notifications field shows the reply was read; even so, no adapter may be attached
        // to the detached page.
        await(() -> list.notifications != null);
        assertNull(list.getListAdapter());
    }

    @Test
    public void aboutShowsTheServersTextInItsFont() throws Exception {
        reply("about.php", "{\"message\":\"A school with six bus routes\"}");
        page(children(1));
        screen.about_layout.performClick();
        final about page = (about) shown();
        await(() -> page.abouttext.getText().toString().equals("A school with six bus routes"));
        // The page applies its custom_font typeface to the server's text.
        assertEquals(page.custom_font, page.abouttext.getTypeface());
    }
}
