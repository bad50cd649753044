/*
 * Moves a map marker from its current position to a target over about 3.3 seconds by posting a
 * Runnable to a Handler the caller supplies. Each run measures the time elapsed since the start,
 * turns it into progress t and eases it with AccelerateDecelerateInterpolator. It then asks the
 * LatLngInterpolator for the in-between point. The handler is kept in a static field, so a later
 * call also changes the handler that earlier animations post their next step to.
 */
package my.school.gtrac.school_st;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class map_for_animation2 {

    /**
     * This field is shared by every call, and each call overwrites it before posting.
     */
    static Handler handler1;

    static void animateMarkerToGB1(final Marker marker, final LatLng finalPosition, final LatLngInterpolator latLngInterpolator, GoogleMap gmap, Handler han) {
        final LatLng startPosition = marker.getPosition();
        handler1 = han;


        // start is captured once, so every run measures from the same moment and the speed follows
        // elapsed time, not the number of runs.
        final long start = SystemClock.uptimeMillis();
        final Interpolator interpolator = new AccelerateDecelerateInterpolator();
        handler1.post(new Runnable() {
                          long elapsed;
                          float t;
                          float v;

                          @Override
                          public void run() {
                              Log.i("dsss_p", "handler.post");
                              // Calculate progress using interpolator
                              elapsed = SystemClock.uptimeMillis() - start;
                              // For example, at 1650 ms t is 0.5 and the interpolator also returns
                              // 0.5; t reaches 1 at 3300 ms.
                              t = elapsed / (3300f);
                              v = interpolator.getInterpolation(t);
                              Log.i("dsss_t", String.valueOf(t));
                              Log.i("dsss_v", String.valueOf(v));
                              Log.i("dsss_elapsed", String.valueOf(elapsed));
                              Log.i("thread1", Thread.currentThread().getName());

                              LatLng newPosition = latLngInterpolator.interpolate(v, startPosition, finalPosition);

                              marker.setPosition(newPosition);
                              // Re-posting stops once t reaches 1. Slow frames reduce the number
                              // of steps but do not lengthen the animation.
                              if (t < 1.0) {

                                  Log.i("dsss_t", String.valueOf(t));
                                  Log.i("dsss_p", "post Delayed");
                                  // Post again 16ms later.
                                  handler1.postDelayed(this, 16);

                              } else {
                                  Log.i("dsss_t", String.valueOf(t));
                                  Log.i("dsss_p", "not");
                              }


                          }
                      }
        );
    }
}
