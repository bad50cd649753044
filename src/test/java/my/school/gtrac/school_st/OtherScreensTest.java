/*
 * Covers the screens outside the main one. Screens that finish into the main screen are checked
 * with assertOpensMainScreen, which expects Navigationdrawer with BASE as "base_url". codeScreen()
 * stores a phone, a code and a token before starting register. The last test hosts fragments in a
 * plain FragmentActivity through show(), which commits them at once.
 */
package my.school.gtrac.school_st;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Privacy policy, auto-login, the code screen, and the pages nothing shows yet. */
public class OtherScreensTest extends AppTest {
    /**
     * Expected in the request URLs and in the "base_url" extra of the main screen's intent.
     */
    static final String BASE = "http://tracker.example/schoolapp/";

    void assertOpensMainScreen(android.app.Activity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Navigationdrawer.class.getName(), next.getComponent().getClassName());
        assertEquals(BASE, next.getStringExtra("base_url"));
    }

    @Test
    public void privacyPolicyLoadsItsPage() {
        privatpo screen = Robolectric.setupActivity(privatpo.class);
        // Only the URL loaded into the web view is checked, not the page's content.
        assertEquals("http://203.0.113.10/privacy-policy.html", shadowOf(screen.webvieww).getLastLoadedUrl());
    }

    @Test
    public void autoLoginOpensMainScreen() throws Exception {
        // A stored phone, with no code or "register" flag, is enough for loginactivity to log in
        // on its own.
        prefs.edit().putString("phone", "5550100111").commit();
        reply("login.php", "[{\"status\":true}]");
        final loginactivity screen = Robolectric.setupActivity(loginactivity.class);
        // The screen finishes once the login reply is handled and the main screen has been
        // started.
        await(() -> screen.isFinishing());
        assertEquals(BASE + "login.php mobilenum=5550100111&mobilekey=&fromDevice=", request("login.php"));
        assertOpensMainScreen(screen);
    }

    register codeScreen() {
        // The token becomes mobilekey in the login request once the code is accepted.
        prefs.edit().putString("phone", "5550100111").putString("otp", "4321").putString("token", "tok1").commit();
        return Robolectric.setupActivity(register.class);
    }

    @Test
    public void codeScreenVerifiesAndOpensMainScreen() throws Exception {
        reply("login.php", "[{\"status\":true}]");
        final register screen = codeScreen();
        screen.enter_otp.setText("4321");
        screen.butti.performClick();
        await(() -> screen.isFinishing());
        // With the right code, the token and "Android" are sent, and "register" is stored as
        // "Register", so later starts skip this screen.
        assertEquals(BASE + "login.php mobilenum=5550100111&mobilekey=tok1&fromDevice=Android", request("login.php"));
        assertOpensMainScreen(screen);
        assertEquals("Register", prefs.getString("register", null));
    }

    @Test
    public void codeScreenRefusesWrongCode() {
        register screen = codeScreen();
        screen.enter_otp.setText("1111");
        screen.butti.performClick();
        assertEquals("Code is not valid ", ShadowToast.getTextOfLatestToast());
        // A wrong code is refused on the device: nothing reaches the server.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void codeScreenResendsAndEditsNumber() throws Exception {
        reply("otp.php", "{\"status\":true}");
        register screen = codeScreen();
        screen.resend_otp.performClick();
        // A resend posts to otp.php the code held in preferences after the tap.
        assertEquals(BASE + "otp.php mobilenum=5550100111&message=" + prefs.getString("otp", null), request("otp.php"));
        screen.edit_no.performClick();
        assertEquals(phone_no_screen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registeredCodeScreenGoesStraightOn() {
        // With "register" set, the screen forwards at once without any input.
        prefs.edit().putString("register", "Register").commit();
        assertOpensMainScreen(Robolectric.setupActivity(register.class));
    }

    Fragment show(FragmentActivity host, Fragment page) {
        // commitNow attaches the fragment synchronously; the following executePendingTransactions
        // also runs any transactions the fragment queued, such as a nested map fragment.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        host.getSupportFragmentManager().executePendingTransactions();
        return page;
    }

    @Test
    public void pagesNothingShowsYetOpen() throws Exception {
        final FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        show(host, new MainFragment());
        // MainFragment holds a SupportMapFragment in mapwhere; the check waits for its map and for
        // zoom controls to be enabled.
        final SupportMapFragment map = (SupportMapFragment) host.getSupportFragmentManager().findFragmentById(R.id.mapwhere);
        final boolean[] zoom = new boolean[1];
        // getMapAsync delivers on the main thread, so the flag is set only while await idles the
        // looper.
        map.getMapAsync(googleMap -> zoom[0] = googleMap.getUiSettings().isZoomControlsEnabled());
        await(() -> zoom[0]);
        assertTrue(show(host, new GalleryFragment()).getView() != null);
        assertTrue(show(host, new nointernet()).getView() instanceof TextView);
        Bundle args = new Bundle();
        args.putString("message", "School is shut on Friday");
        Fragment click = new list_click();
        click.setArguments(args);
        show(host, click);
        // list_click shows its "message" argument exactly as given.
        assertEquals("School is shut on Friday", ((TextView) click.getView().findViewById(R.id.textView13)).getText().toString());
    }
}
