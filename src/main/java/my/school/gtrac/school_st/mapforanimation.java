/*
 * Provides three ways to slide a map marker from its current position to a target, each taking the
 * in-between points from a LatLngInterpolator. animateMarkerToGB steps the marker by hand on a
 * Handler the caller supplies, over 15 seconds. animateMarkerToHC computes the same fraction with
 * a ValueAnimator over 3 seconds. animateMarkerToICS has an ObjectAnimator set the marker's
 * position property directly, also over 3 seconds. Only the Handler variant keeps state between
 * calls, in a static field that its pending runs read.
 */
package my.school.gtrac.school_st;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.Property;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Class containing methods for marker animation
 */
public class mapforanimation {

    /**
     * Each animateMarkerToGB call overwrites this field, and pending runs re-post onto whichever
     * handler was stored last.
     */
    static Handler handler;

    /**
     * Animation stepped by a Handler every 16 ms
     */
    static void animateMarkerToGB(final Marker marker, final LatLng finalPosition, final LatLngInterpolator latLngInterpolator, GoogleMap gmap, Handler hand) {
        final LatLng startPosition = marker.getPosition();
        handler = hand;


        // A single fixed start time makes progress depend on elapsed time, so delayed runs catch
        // up instead of slowing the animation.
        final long start = SystemClock.uptimeMillis();
        final Interpolator interpolator = new AccelerateDecelerateInterpolator();
        handler.post(new Runnable() {
                          long elapsed;
                          float t;
                          float v;

                          @Override
                          public void run() {
                              Log.i("dsss_p", "handler.post");
                              // Calculate progress using interpolator
                              elapsed = SystemClock.uptimeMillis() - start;
                              // For example, after 7500 ms t is 0.5 and v is 0.5. Because the
                              // easing starts slowly, at 1500 ms t is 0.1 but v is only about
                              // 0.024.
                              t = elapsed / (15000f);
                              v = interpolator.getInterpolation(t);
                              Log.i("dsss_t", String.valueOf(t));
                              Log.i("dsss_v", String.valueOf(v));
                              Log.i("dsss_elapsed", String.valueOf(elapsed));
                              Log.i("thread1", Thread.currentThread().getName());

                              LatLng newPosition = latLngInterpolator.interpolate(v, startPosition, finalPosition);

                              marker.setPosition(newPosition);
                              // Re-posting stops once t reaches 1. The runs happen on the
                              // handler's thread, and Maps markers must be moved on the main
                              // thread.
                              if (t < 1.0) {

                                  Log.i("dsss_t", String.valueOf(t));
                                  Log.i("dsss_p", "post Delayed");
                                  // Post again 16ms later.
                                  handler.postDelayed(this, 16);

                              } else {
                                  Log.i("dsss_t", String.valueOf(t));
                                  Log.i("dsss_p", "not");
                              }


                          }
                      }
        );
    }


    /**
     * Animation for Honeycomb
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    static void animateMarkerToHC(final Marker marker, final LatLng finalPosition, final LatLngInterpolator latLngInterpolator) {
        final LatLng startPosition = marker.getPosition();
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getAnimatedFraction runs from 0 to 1 over the duration with the animator's
                // easing applied, whatever float values are set below.
                float v = animation.getAnimatedFraction();
                LatLng newPosition = latLngInterpolator.interpolate(v, startPosition, finalPosition);
                marker.setPosition(newPosition);
            }
        });
        valueAnimator.setFloatValues(0, 1); // Ignored.
        valueAnimator.setDuration(3000);
        valueAnimator.start();
    }

    /**
     * Animation for ICS & above
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    static void animateMarkerToICS(Marker marker, LatLng finalPosition, final LatLngInterpolator latLngInterpolator) {
        // This evaluator adapts the LatLngInterpolator so that ObjectAnimator can blend between
        // two LatLng values.
        TypeEvaluator<LatLng> typeEvaluator = new TypeEvaluator<LatLng>() {
            @Override
            public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
                return latLngInterpolator.interpolate(fraction, startValue, endValue);
            }
        };
        // Property.of reaches the marker through getPosition and setPosition under the name
        // "position". Since only the end value is given, the animator reads the start value from
        // the marker's current position.
        Property<Marker, LatLng> property = Property.of(Marker.class, LatLng.class, "position");
        ObjectAnimator animator = ObjectAnimator.ofObject(marker, property, typeEvaluator, finalPosition);
        animator.setDuration(3000);
        animator.start();
    }
}
