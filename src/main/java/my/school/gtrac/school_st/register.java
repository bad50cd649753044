/*
 * Checks a typed code for a phone number and registers the device, reusing the "log" preferences
 * that phone_no_screen fills. With a connection, onCreate sends already-registered users to
 * Navigationdrawer; otherwise it sets count to 1 and wires the resend, change-number and verify
 * buttons. Verify compares the typed code with the stored "otp" and calls next, which posts the
 * phone and token. A true status stores count 2 and register, then opens Navigationdrawer. Every
 * service root comes from the R.string.url resource.
 */
package my.school.gtrac.school_st;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.security.SecureRandom;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class register extends Activity {

    RelativeLayout bck ;
    EditText hide;
    EditText edit_phone;
    TextView one,two,three,four;
    String phone;
    TextView no_internet,edit_no,resend_otp;
    ProgressBar pro;
    registeration_no registrationService;
    otp otpService;
    List<registeration_Class> registrations ;
    Button butti;
    otpi otpResponse ;
    int count = 0;
    SharedPreferences s;
    SharedPreferences.Editor se;
    EditText enter_otp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        s = getSharedPreferences("log",Context.MODE_PRIVATE);
        se = s.edit();
        no_internet = findViewById(R.id.textView15);
        edit_no =findViewById(R.id.editText3);
        resend_otp =findViewById(R.id.editText2);
        phone = getIntent().getStringExtra("phone");
        Log.i("token",s.getString("token","na"));

        enter_otp = findViewById(R.id.editText8);
        Connectiondetector con = new Connectiondetector(this);

        butti = findViewById(R.id.butti);
        bck = findViewById(R.id.baccy);
        // pro is only looked up in this branch; next, which hides it, can only be reached through
        // the verify button wired in this same branch.
        if (con.isConnectingToInternet()){
            pro = findViewById(R.id.progress);

            no_internet.setVisibility(View.INVISIBLE);
            resend_otp.setVisibility(View.VISIBLE);
            edit_no.setVisibility(View.VISIBLE);
            butti.setVisibility(View.VISIBLE);
            enter_otp.setVisibility(View.VISIBLE);
            if(s.getString("register","nahi").equals("Register"))
            {
                Intent intent = new Intent(register.this,Navigationdrawer.class);
                intent.putExtra("base_url", getString(R.string.url));
                startActivity(intent);
                finish();
            }
            // The verify check below needs count to be exactly "1", and writing it here turns
            // verification on for this visit.
            se.putString("count","1");
            se.commit();
            resend_otp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("otpresend","sended");
                    // Resends to the phone stored in preferences, not to the intent extra read
                    // above.
                    send_otp(s.getString("phone","132"));
                }
            });
            // Change-number goes back to phone_no_screen and closes this screen.
            edit_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(register.this,phone_no_screen.class);
                    startActivity(intent);
                    finish();
                }
            });
            findViewById(R.id.butti).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // All of these must hold: a non-empty code, count parsing to 1, and a stored
                    // token. A missing count reads as "-12", parses to -12 and fails; a
                    // non-numeric count makes parseInt throw NumberFormatException.
                    if ( enter_otp.getText() != null&& !enter_otp.getText().toString().equals("")&& Integer.parseInt(s.getString("count","-12"))==1 && !s.getString("token","nahi").equals("nahi")) {
                        // Only the code saved most recently, by send_otp here or by
                        // phone_no_screen, matches.
                        if (enter_otp.getText().toString().equals(s.getString("otp","132"))) {
                            Log.i("otp","sahi");
                            next(s.getString("phone","123")  , s.getString("token","fff"));
                        } else {
                            Log.i("otp","galat");
                            Toast.makeText(register.this,"Code is not valid ",Toast.LENGTH_LONG).show();
                        }

                    }
                    else {

                        Toast.makeText(register.this,"please  enter the valid phone no",Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
        else {
            // Offline, only the notice is shown; the buttons are not made visible and get no
            // listeners.
            findViewById(R.id.textView15).setVisibility(View.VISIBLE);



        }
    }
    /**
     * Posts the phone, token and "Android" to the login endpoint; the status of the first list
     * element decides whether the device counts as registered.
     */
    void next(String num, String token)
    {
        Log.i("ssssnext",num);
        Log.i("ssssnext",token);
        registrationService = new user(getString(R.string.url)).createService(registeration_no.class);


        Call<List<registeration_Class>> calls  = registrationService.sendkey(num,token,"Android");
        calls.enqueue(new Callback<List<registeration_Class>>() {
            @Override
            public void onResponse(Call<List<registeration_Class>> call, Response<List<registeration_Class>> response) {
                if(response.isSuccessful()) {
                    registrations = response.body();
                    if (registrations != null && registrations.size() != 0) {


                        if (registrations.get(0).getStatus()) {Log.i("ssss","got results");
                            pro.setVisibility(View.INVISIBLE);
                            Toast.makeText(getApplicationContext(),"Your Device Is Registered Successfully",Toast.LENGTH_LONG).show();
                            Log.i("ssss",registrations.get(0).getStatus().toString());
                            if (registrations.get(0).getStatus()) {
                                Intent intent = new Intent(register.this,Navigationdrawer.class);
                                intent.putExtra("base_url", getString(R.string.url));
                                startActivity(intent);

                                // count "2" no longer passes the verify check, and register
                                // "Register" makes later launches of this screen or
                                // phone_no_screen go straight to Navigationdrawer.
                                se.putString("count","2");
                                se.putString("register","Register");
                                se.commit();
                                finish();
                            }
                        }

                        else if (!registrations.get(0).getStatus()) {
                            Toast.makeText(getApplicationContext(), "Your  Mobile No Is Not Registered With School", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }
                }
                else {
                    Log.i("ssssnot", "response is not scuefull" );

                }
            }

            // A network failure only logs; the screen stays open and verify can be pressed again.
            @Override
            public void onFailure(Call<List<registeration_Class>> call, Throwable t) {

                Log.i("ssss","failure occur");
            }
        });

    }
    /**
     * Saves a fresh code before the request (nextInt(9000)+1000 gives 1000..9999), so it becomes
     * the expected code even if delivery fails.
     */
    void  send_otp(String tp)
    {
        Log.i("otpresend",tp);
        SecureRandom r = new SecureRandom();
        int i1 = r.nextInt(9000) + 1000;
        String code =   String.valueOf(i1);
        se.putString("otp",code);
        se.commit();
        otpService = new user(getString(R.string.url)).createService(otp.class);

        Call<otpi> calls = otpService.sendkey(tp,code);
        calls.enqueue(new Callback<otpi>() {
            @Override
            public void onResponse(Call<otpi> call, Response<otpi> response) {
                if(response.isSuccessful())
                {
                    otpResponse = response.body();

                    if (otpResponse!=null) {
                        if (otpResponse.getStatus()) {
                            Toast.makeText(register.this,"Code send Successfully",Toast.LENGTH_LONG).show();

                        }
                        else{

                            Log.i("otpresend","not got");
                        }
                    }
                }
                else
                {

                    Log.i("ssssnot", "response is not Successfull" );
                }
            }

            @Override
            public void onFailure(Call<otpi> call, Throwable t) {
                Log.i("ssss","failure occur");
            }
        });
    }
}
