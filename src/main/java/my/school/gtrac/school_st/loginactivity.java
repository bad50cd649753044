/*
 * Startup screen that logs in with the phone number saved in the "log" preferences. On success it
 * opens Navigationdrawer and closes itself. next builds the login service from the url string
 * resource and sends the phone number with empty key and device fields. If the call fails, the
 * body is empty or the status is false, this screen stays open and nothing is shown.
 */
package my.school.gtrac.school_st;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class loginactivity extends Activity {

    login_interface loginService;
    List<login_response> loginResponses ;

    SharedPreferences s ;

    @Override
    protected  void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginactivity);
        s = getSharedPreferences("log",Context.MODE_PRIVATE);
        // With no stored "phone", the literal "kk" is sent as the phone number.
        next(s.getString("phone","kk")," ");
    }

    void next(String phone,String password){
        loginService = new user(getString(R.string.url)). createService(login_interface.class);
        // The mobilekey and fromDevice fields are both sent as empty strings.
        loginService.login(phone,"","").enqueue(new Callback<List<login_response>>() {
            @Override
            public void onResponse(Call<List<login_response>> call, Response<List<login_response>> response) {
                loginResponses = response.body();

                // The three checks run left to right, so a null body or an empty list stops the
                // test before get(0) is reached.
                if (loginResponses != null && loginResponses.size() != 0 && loginResponses.get(0).status) {


                    Intent i = new Intent(loginactivity.this, Navigationdrawer.class);
                    // The name, roll number and route id are sent only when exactly one record
                    // came back. count always tells the next screen how many records there were;
                    // for example, two records give count "2" and no name extras.
                    if (loginResponses.size() == 1) {
                        i.putExtra("name", loginResponses.get(0).getName());
                        i.putExtra("rollno", loginResponses.get(0).getRollno());
                        i.putExtra("route_id",loginResponses.get(0).getRouteid());
                    }
                    i.putExtra("count", String.valueOf(loginResponses.size()));
                    i.putExtra("base_url", getString(R.string.url));
                    startActivity(i);

                    // finish() removes the login screen from the back stack, so pressing Back in
                    // the drawer does not return here.
                    finish();
                }

            }

            @Override
            public void onFailure(Call<List<login_response>> call, Throwable t) {

            }
        });
    }
}
