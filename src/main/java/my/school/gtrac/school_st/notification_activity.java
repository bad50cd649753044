/*
 * Screen shown for a notification: it displays the "header" and "message" extras, offers a call to
 * the "Snumber" extra, and lets the user move on to Navigationdrawer. During onCreate, getBaseUrl
 * asks a fixed backend for the base URL and sets get_base_url to 1 when the reply succeeds. The
 * cross and button2 handlers both check connectivity first and open Navigationdrawer with base_url
 * only after that flag is set. A tap made before the reply arrives, or after a failed fetch, does
 * nothing.
 */
package my.school.gtrac.school_st;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class notification_activity extends Activity {

    TextView no_internet;
    Connectiondetector c;
    /**
     * This starts at 0 and becomes 1 only after a successful base-URL reply; it is never set back.
     */
    int get_base_url;
    String base_url;
    otp baseUrlService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_activity);


        // The request starts before the views are wired so that the reply has time to arrive
        // before the user taps. It runs asynchronously and does not hold up the layout.
        getBaseUrl();

        TextView tv = findViewById(R.id.uppr);
        tv.setText(getIntent().getStringExtra("header"));
        tv = findViewById(R.id.lower);
        tv.setText(getIntent().getStringExtra("message"));

        c = new Connectiondetector(this);
        no_internet = findViewById(R.id.textView31);

        findViewById(R.id.cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!c.isConnectingToInternet()) {
                    // When offline, this shows the no-internet text and stays on this screen.
                    no_internet.setVisibility(View.VISIBLE);

                } else if (get_base_url == 1) {
                    Intent i = new Intent(notification_activity.this, Navigationdrawer.class);
                    i.putExtra("base_url", base_url);
                    startActivity(i);
                    finish();
                }
            }
        });
        findViewById(R.id.call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number comes from the launching intent. ACTION_CALL dials directly and needs
                // the CALL_PHONE permission, which is checked next.
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getIntent().getStringExtra("Snumber")));
                if (ActivityCompat.checkSelfPermission(notification_activity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // Without the call permission nothing happens
                    return;
                }

                startActivity(callIntent);
            }
        });
        findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!c.isConnectingToInternet()) {
                    no_internet.setVisibility(View.VISIBLE);


                } else if (get_base_url == 1) {
                    Intent i = new Intent(notification_activity.this, Navigationdrawer.class);
                    i.putExtra("base_url", base_url);
                    startActivity(i);
                    finish();
                }
            }
        });
    }


    void getBaseUrl() {

        Log.i("doca staus", "ddscfdvdfv");

        // This request uses its own fixed address because the base URL is the value being fetched.
        baseUrlService = new user("http://backend.example/schoolappbaseurl/").createService(otp.class);

        // The message field is sent as a fixed string.
        baseUrlService.getBaseurl("dddd").enqueue(new Callback<urrl>() {
            @Override
            public void onResponse(Call<urrl> call, Response<urrl> response) {

                if (response.isSuccessful()) {
                    // Retrofit delivers this callback on the main thread, the same thread on which
                    // the click handlers read base_url and the flag.
                    base_url = response.body().getUrl();
                    get_base_url = 1;

                } else if (response.isSuccessful() == false) {
                    Log.i("ssssnot", "response is not Successfull");
                }


            }

            @Override
            public void onFailure(Call<urrl> call, Throwable t) {
                // A failure is only logged, so get_base_url stays 0 and both continue buttons
                // remain inactive.
                Log.i("ssss", "failure occur");
            }
        });


    }
}
