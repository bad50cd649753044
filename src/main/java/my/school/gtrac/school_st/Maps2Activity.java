/*
 * Polls a trackers' server for one vehicle's positions and keeps a map marker on the newest one.
 * onCreate puts a map fragment in place and asks for the map; onMapReady keeps it and posts `ask`,
 * which runs next() and then reposts itself on `handler`. onPause removes pending posts of `ask`,
 * and onResume posts it again once a map exists, so polling runs only while the screen is in
 * front. next() enqueues a historyreplay request for the "veh_id" extra against the "url" extra;
 * user's executor delivers the reply on the main thread, where it adds or moves the marker.
 */
package my.school.gtrac.school_st;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tracks one vehicle: asks the trackers' server (the "url" extra) for the positions of "veh_id"
 * every 15 s while the screen is shown, and glides the bus marker to the newest one.
 */
public class Maps2Activity extends FragmentActivity implements OnMapReadyCallback {
    /**
     * Null until onMapReady; onResume checks it so that no poll runs before there is a map to draw
     * on.
     */
    GoogleMap mMap;
    /**
     * Null until the first non-empty reply; from then on, replies move this marker instead of
     * adding new ones.
     */
    Marker marker;
    RestInterface51 restInterface51;
    Handler handler = new Handler();
    Runnable ask = new Runnable() {
        @Override
        public void run() {
            next();
            // The glide to a new position takes 15 s, so the next question comes when it ends.
            handler.postDelayed(this, 15000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        ((TextView) findViewById(R.id.routename)).setText(getIntent().getStringExtra("routename"));
        ((TextView) findViewById(R.id.time_region)).setText(getIntent().getStringExtra("time_region"));
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.mapwhere, mapFragment).commit();
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        handler.post(ask);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMap != null) {
            handler.post(ask);
        }
    }

    @Override
    protected void onPause() {
        // A request already enqueued still delivers its reply after this.
        handler.removeCallbacks(ask);
        super.onPause();
    }

    void next() {
        restInterface51 = new user(getIntent().getStringExtra("url")).createService(RestInterface51.class);
        restInterface51.historyreplay(getIntent().getStringExtra("veh_id")).enqueue(new Callback<List<rest5>>() {
            @Override
            public void onResponse(Call<List<rest5>> call, Response<List<rest5>> response) {
                List<rest5> positions = response.body();
                // An empty reply leaves the map as it was.
                if (positions == null || positions.size() == 0) {
                    return;
                }
                // The reply is read as oldest first: with two positions, index 1 is the one shown.
                rest5 newest = positions.get(positions.size() - 1);
                LatLng position = new LatLng(Double.parseDouble(newest.getLat()), Double.parseDouble(newest.getLng()));
                if (marker == null) {
                    marker = mMap.addMarker(new MarkerOptions().position(position).title(newest.getVeh_reg()));
                    // Only the first fix moves the camera, to zoom 15; later fixes move the marker
                    // but leave the view where it is.
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
                } else {
                    mapforanimation.animateMarkerToGB(marker, position, new LatLngInterpolator.Spherical(), mMap, handler);
                }
            }

            @Override
            public void onFailure(Call<List<rest5>> call, Throwable t) {
            }
        });
    }
}
