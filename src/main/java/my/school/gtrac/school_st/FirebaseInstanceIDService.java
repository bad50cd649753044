/*
 * Handles a refreshed push token: it fetches the server base address from a fixed lookup service,
 * then either registers the token with that server along with the saved phone number or, when the
 * stored count is not above 1, only saves it in the "log" preferences. The lookup reply and
 * onTokenRefresh may each call next, coordinating through send_token and get_base_url under the
 * service's own lock, so whichever of the two runs second is the one that sends the token.
 */
package my.school.gtrac.school_st;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FirebaseInstanceIDService extends FirebaseInstanceIdService {
     String base_url;
     int get_base_url;
     boolean send_token;
    List<registeration_Class> registrations;
    registeration_no registrationService;
    otp baseUrlService;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    String token;
    public FirebaseInstanceIDService() {
        super();
    }

    @Override
    public void onTokenRefresh() { Log.i("token", "token");
        // A null or empty token is neither stored nor sent.
        token = FirebaseInstanceId.getInstance().getToken();
        prefs = getSharedPreferences("log",
                Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        getBaseUrl();
        try {
            // getBaseUrl() is asynchronous. The one-second pause gives it time to set
            // get_base_url. If the reply is slower and count is above 1, the token is sent when the
            // reply arrives.
            Thread.sleep(1000);
            // count defaults to "-12", so with no stored count the token is only saved;
            // Integer.valueOf throws NumberFormatException on a non-numeric value, and that
            // exception is not caught here.
            String count=prefs.getString("count","-12");
            if(token!=null && !token.equals("")){
                Log.i("sssstoken",token);
                // Example: a count of "2" sends the token to the server, while a count of "1"
                // saves it under "token" instead.
                if(token!=null && !token.equals("")&& Integer.valueOf(count)>1){
                    Log.i("sssstoken",token);
                    synchronized (this) {
                        send_token = true;
                        if(get_base_url==1){
                            next(prefs.getString("phone","kk"), token);
                        }
                    }

                }else {
                    prefsEditor.putString("token", token);
                    prefsEditor.commit();
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * On success stores the base address and sends the token if onTokenRefresh has already asked
     * for it; failed or unsuccessful lookups are only logged, so in that case the token is neither
     * sent nor saved.
     */
    void getBaseUrl()
    {
        Log.i("doca staus","ddscfdvdfv");
        baseUrlService = new user("https://baseurl.example/schoolappbaseurl/").
                createService(otp.class);
        baseUrlService.getBaseurl("dddd").enqueue(new Callback<urrl>() {
            @Override
            public void onResponse(Call<urrl> call, Response<urrl> response) {
                if (response.isSuccessful()) {
                    synchronized (FirebaseInstanceIDService.this) {
                        base_url = response.body().getUrl();
                        get_base_url=1;
                        if (send_token) {
                            next(prefs.getString("phone","kk"), token);
                        }
                    }
                }
                else{
                    Log.i("ssssnot", "response is not Successfull");
                }
            }

            @Override
            public void onFailure(Call<urrl> call, Throwable t) {
                Log.i("ssss", "failure occur");
            }
        });

    }
    /**
     * Needs base_url set first, which the get_base_url check guarantees. A non-empty reply list
     * shows a success toast, a null or empty one a failure toast, and network failures show
     * nothing.
     */
    void next(String phone,String token) {
        registrationService = new user(base_url).
                createService(registeration_no.class);
        registrationService.sendkey(phone,token,"Android").enqueue(new Callback<List<registeration_Class>>() {
            @Override
            public void onResponse(Call<List<registeration_Class>> call, Response<List<registeration_Class>> response) {
                registrations = response.body();
                if (registrations != null && registrations.size() != 0 ) {

                    Toast.makeText(getApplicationContext(),"your Phone is registered successfully",Toast.LENGTH_LONG).show();
                }
                if (registrations == null || registrations.size() == 0 ) {

                    Toast.makeText(getApplicationContext(),"your Phone is not registered successfully",Toast.LENGTH_LONG).show();
                }


            }

            @Override
            public void onFailure(Call<List<registeration_Class>> call, Throwable t) {

            }
        });

    }



}
