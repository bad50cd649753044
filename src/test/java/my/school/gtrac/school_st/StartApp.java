/*
 * Opens the app as its launcher would and dumps the first screen as text. It resolves the
 * package's MAIN/LAUNCHER activity, builds it through the full lifecycle with that intent, and
 * lets the main looper run any work that was posted. It then walks the decor view and prints every
 * visible text view. Nothing is asserted.
 */
package my.school.gtrac.school_st;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): does the host's part under Robolectric, the Android host here: opens the
 * manifest's launcher screen and prints what it shows. The start command points the proxy
 * settings at the stand-in school server. Not one of the tests; it runs only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // get(0) takes the first launcher match and throws IndexOutOfBoundsException when the
        // manifest declares none.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        // asSubclass throws ClassCastException if the manifest's launcher class is not an
        // Activity.
        Activity screen = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main)
                .setup().get();
        // Runs work posted to the main thread during setup, such as map callbacks, so the printed
        // screen is the settled one.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + launcher.activityInfo.name + " shows:");
        print(screen.getWindow().getDecorView());
    }

    static void print(View view) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint in brackets, so an empty EditText prints
            // "EditText: [its hint]", or "[null]" if it has no hint.
            System.out.println(view.getClass().getSimpleName() + ": " + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        } else if (view instanceof ViewGroup) {
            // Depth-first in child order, so the lines come out in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
