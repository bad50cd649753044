/*
 * Drives phone_no_screen, which uses one button for two presses. The first press checks the number
 * with login.php, sends a code through otp.php and turns the button into VERIFY. The second press
 * compares the typed code with the stored one and, on a match, logs in again with the token.
 * codeSent() and verify() make the two presses, each with its replies queued beforehand.
 */
package my.school.gtrac.school_st;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering a phone on the launcher screen. */
public class PhoneNoScreenTest extends AppTest {
    /**
     * Both prefixes end in a space because request() returns the URL and the body separated by
     * one.
     */
    static final String LOGIN = "http://tracker.example/schoolapp/login.php ";
    static final String OTP = "http://tracker.example/schoolapp/otp.php ";

    /** The first press: the number is checked and a code is sent. */
    phone_no_screen codeSent() throws Exception {
        reply("login.php", "[{\"status\":true}]");
        reply("otp.php", "{\"status\":true}");
        final phone_no_screen screen = Robolectric.setupActivity(phone_no_screen.class);
        screen.phone.setText("5550100111");
        screen.sub.performClick();
        // The label VERIFY marks the end of the first press.
        await(() -> "VERIFY".contentEquals(screen.sub.getText()));
        return screen;
    }

    @Test
    public void registersPhoneAndSendsCode() throws Exception {
        phone_no_screen screen = codeSent();
        assertEquals(LOGIN + "mobilenum=5550100111&mobilekey=&fromDevice=", request("login.php"));
        // The body carries the code the screen generated and stored, read back from preferences.
        assertEquals(OTP + "mobilenum=5550100111&message=" + prefs.getString("otp", null), request("otp.php"));
        assertEquals("5550100111", prefs.getString("phone", null));
        assertEquals(View.VISIBLE, screen.entre_otp.getVisibility());
        assertEquals(View.VISIBLE, screen.resend.getVisibility());
    }

    @Test
    public void wrongLengthGivesToastAndPostsNothing() {
        phone_no_screen screen = Robolectric.setupActivity(phone_no_screen.class);
        // Nine digits: the length check fails and no request is sent.
        screen.phone.setText("555010011");
        screen.sub.performClick();
        assertEquals("please  enter the valid phone no", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
    }

    /** The second press, with a stored token, the given code (null: the one sent) and login reply. */
    phone_no_screen verify(String code, String login) throws Exception {
        // Stored before the first press so that the second press can send it as mobilekey.
        prefs.edit().putString("token", "tok1").commit();
        phone_no_screen screen = codeSent();
        // Queued after the first press's login reply was taken, so this one answers the second
        // press.
        reply("login.php", login);
        screen.entre_otp.setText(code == null ? prefs.getString("otp", null) : code);
        screen.sub.performClick();
        return screen;
    }

    @Test
    public void rightCodeSendsTokenAndOpensMainScreen() throws Exception {
        final phone_no_screen screen = verify(null, "[{\"status\":true}]");
        await(() -> screen.isFinishing());
        // Drops the first press's login request, so the next one read is the verify login.
        request("login.php");
        assertEquals(LOGIN + "mobilenum=5550100111&mobilekey=tok1&fromDevice=Android", request("login.php"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Navigationdrawer.class.getName(), next.getComponent().getClassName());
        assertEquals("http://tracker.example/schoolapp/", next.getStringExtra("base_url"));
        assertEquals("Register", prefs.getString("register", null));
        // The verify step also stores count "2" in preferences.
        assertEquals("2", prefs.getString("count", null));
    }

    @Test
    public void wrongCodeShowsDialog() throws Exception {
        phone_no_screen screen = verify("0000", "[{\"status\":true}]");
        assertTrue(screen.dialogotp.isShowing());
        // Only the first press's two requests reached the server; a wrong code sends nothing.
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void unknownPhoneGivesToast() throws Exception {
        verify(null, "[{\"status\":false}]");
        // A false status brings up this toast and leaves "register" unset.
        await(() -> ShadowToast.showedToast("oops!!! Seems like you are not registered with our school"));
        assertEquals(null, prefs.getString("register", null));
    }

    @Test
    public void resendStoresAndPostsNewCode() throws Exception {
        phone_no_screen screen = codeSent();
        // "old" cannot pass the four-digit check below, so a match proves the resend replaced it.
        prefs.edit().putString("otp", "old").commit();
        reply("otp.php", "{\"status\":true}");
        screen.resend.performClick();
        // Skips the first press's otp request.
        request("otp.php");
        assertEquals(OTP + "mobilenum=5550100111&message=" + prefs.getString("otp", null), request("otp.php"));
        assertTrue(prefs.getString("otp", null).matches("\\d{4}"));
    }

    @Test
    public void registeredPhoneGoesStraightToMainScreen() {
        prefs.edit().putString("register", "Register").commit();
        phone_no_screen screen = Robolectric.setupActivity(phone_no_screen.class);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Navigationdrawer.class.getName(), next.getComponent().getClassName());
        assertEquals("http://tracker.example/schoolapp/", next.getStringExtra("base_url"));
    }

    @Test
    public void offlineShowsNotice() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the notice shows and the number field is hidden.
        shadowOf(cm).setActiveNetworkInfo(null);
        phone_no_screen screen = Robolectric.setupActivity(phone_no_screen.class);
        assertEquals(View.VISIBLE, screen.NIC.getVisibility());
        assertEquals(View.INVISIBLE, screen.phone.getVisibility());
    }
}
