/*
 * Drives phone-number sign-in in two stages on one screen. On the first press of the submit
 * button, next sends the 10-digit number to the login service. If the service reports the number,
 * send_otp asks the otp service to deliver a four-digit code; once delivery is confirmed it saves
 * the code, shows the code-entry views and sets otp_sent to 1. On the second press the typed code
 * is compared with the saved one, and on a match next_on registers the number with the stored
 * token and opens Navigationdrawer. The editor se carries phone, otp, count and register between
 * these callbacks and later launches.
 */
package my.school.gtrac.school_st;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;

import java.security.SecureRandom;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class phone_no_screen extends Activity implements View.OnTouchListener{
    EditText phone;
    TextView NIC;
    Button sub;
    registeration_no registrationService;
    otp otpService;
    List<registeration_Class> registrations ;
    SharedPreferences s;
    SharedPreferences.Editor se;
    TextView niche_Regsiter;
    Dialog dialog,dialogotp;
    EditText entre_otp;
    TextView received,resend;
    View linnee ;
    /**
     * Stage switch for the submit button. 0 means the next press looks up the phone number. 1,
     * which only a confirmed send_otp sets, means the press checks the typed code.
     */
    int otp_sent=0;
    otpi otpResponse ;
    LinearLayout naye;
    /**
     * get_base_url becomes 1 in getBaseUrl and gates every network action, because base_url is
     * null until then; phone_touched is written only by onTouch.
     */
    int phone_touched,get_base_url=0;
    /**
     * Set to 1 in onCreate when preferences already hold register=Register; getBaseUrl reads it to
     * decide whether to jump straight to Navigationdrawer.
     */
    int Register =0;
    String base_url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_no_screen);
        // Runs first so that base_url and get_base_url are ready before the registered-user check
        // and the click handlers below. Register is still 0 at this point, so the redirect inside
        // getBaseUrl never fires from this call.
        getBaseUrl();
        phone = findViewById(R.id.textView26);
        NIC = findViewById(R.id.textView34);
        FirebaseInstanceId.getInstance().getToken();
        sub = findViewById(R.id.button3);

        niche_Regsiter = findViewById(R.id.textView35);

        // All sign-in state (phone, otp, token, count, register) lives in this private "log" file,
        // which the register activity opens too.
        s = getSharedPreferences("log",Context.MODE_PRIVATE);
        entre_otp = findViewById(R.id.textView261);
        received = findViewById(R.id.textView36);
        resend = findViewById(R.id.textView37);
        linnee   = findViewById(R.id.linee);
        // Both dialogs are built once here and only shown later, and their close buttons just
        // dismiss them; dialogotp is the one shown after a wrong code.
        dialog  = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dailogf);
        dialogotp  = new Dialog(this);
        dialogotp.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialogotp.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogotp.setContentView(R.layout.dialogotp);
        TextView t = dialogotp.findViewById(R.id.button1);

        t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogotp.dismiss();
            }
        });

        TextView tp = dialog.findViewById(R.id.button);
        tp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        naye = findViewById(R.id.nayya);
        // Resend makes a code for the phone number saved by next, not for whatever is typed now;
        // before next has saved a number, the default string is used instead.
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (get_base_url==1) {
                    resend_otp(s.getString("phone", "132"));
                }
            }
        });
        se = s.edit();
        Log.i("token",s.getString("token","na"));
        Connectiondetector con = new Connectiondetector(this);

        // Without a connection only the NIC notice is shown, and the phone field and button are
        // not made visible here.
        if (con.isConnectingToInternet()){

            phone.setVisibility(View.VISIBLE);
            sub.setVisibility(View.VISIBLE);

            // A registration completed earlier by next_on skips this screen; get_base_url is
            // already 1 because getBaseUrl ran above.
            if(s.getString("register","nahi").equals("Register"))
            {
                Register =1;
                if (get_base_url==1) {
                    Intent intent = new Intent(phone_no_screen.this, Navigationdrawer.class);
                    intent.putExtra("base_url", base_url);

                    startActivity(intent);
                    finish();
                }
            }


        }
        else {

            NIC.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.button3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (get_base_url==1) {
                    if (otp_sent == 0) {
                        // The number must be exactly 10 characters; for example, "98765" or an
                        // 11-digit entry gets the toast and no request is sent.
                        if (phone.getText() != null && !phone.getText().toString().equals("") && phone.getText().toString().length() == 10) {

                            next(phone.getText().toString(), "");

                        } else {
                            Toast.makeText(phone_no_screen.this, "please  enter the valid phone no", Toast.LENGTH_LONG).show();
                        }
                    } else if (otp_sent == 1) {
                        // Verification needs a non-empty code and a stored token. If "token" was
                        // never saved, the default equals the sentinel and the toast is shown
                        // instead.
                        if (entre_otp.getText() != null && !entre_otp.getText().toString().equals("") && !s.getString("token", "nahi").equals("nahi")) {
                            // Plain string comparison against the code last saved by send_otp or
                            // resend_otp, so after a resend the earlier code fails. A mismatch
                            // shows dialogotp and leaves otp_sent at 1 for another try.
                            if (entre_otp.getText().toString().equals(s.getString("otp", "132"))) {
                                Log.i("otp", "sahi");
                                next_on(s.getString("phone", "123"), s.getString("token", "fff"));
                            } else {
                                Log.i("otp", "galat");
                                dialogotp.show();
                            }

                        } else {
                            Toast.makeText(phone_no_screen.this, "please  enter the valid phone no", Toast.LENGTH_LONG).show();
                        }
                    }
                }

            }
        });
    }
    /**
     * Looks up the number with an empty key and device. The token argument is only logged, and
     * this call only decides whether a code is sent.
     */
    void next(String num,String token)
    {
        Log.i("ssssnext",num);
        Log.i("ssssnext",token);
        registrationService = new user(base_url).createService(registeration_no.class);


        Call<List<registeration_Class>> calls  = registrationService.sendkey(num,"","");
        calls.enqueue(new Callback<List<registeration_Class>>() {
            @Override
            public void onResponse(Call<List<registeration_Class>> call, Response<List<registeration_Class>> response) {
                if(response.isSuccessful()) {
                    registrations = response.body();
                    // A null or empty list only logs, while an unsuccessful HTTP response falls
                    // through with no message at all.
                    if (registrations != null && registrations.size() != 0) {

                        // fixed demo number always gets the same code
                        if (phone.getText().toString().equals("5550100100"))
                        {

                            se.putString("phone","5550100100");
                            se.commit();
                            send_otp(num,"1234");

                        }
                        else
                        {  Log.i("ssss",registrations.get(0).getStatus().toString());
                            // A false status ends the flow silently: no code is sent and otp_sent
                            // stays 0.
                            if (registrations.get(0).getStatus()) {


                                se.putString("phone",num);
                                se.commit();
                                SecureRandom r = new SecureRandom();
                                // nextInt(9000) gives 0..8999, so the code always has four digits:
                                // 0 becomes 1000 and 8999 becomes 9999. The code is not saved
                                // here; send_otp saves it only after the service confirms
                                // delivery.
                                int i1 = r.nextInt(9000) + 1000;
                                String code =   String.valueOf(i1);
                                send_otp(num,code);
                            }}
                    }
                        else {
                        Log.i("ssssnot", "response is not scuefull" );

                    }
                }
            }

            // A network failure only logs; the user gets no feedback and can press the button
            // again.
            @Override
            public void onFailure(Call<List<registeration_Class>> call, Throwable t) {

                Log.i("ssss","failure occur");
            }
        });

    }
    /**
     * Repeats the login request, this time with the stored token and "Android"; only the status of
     * the first list element decides the outcome.
     */
    void next_on(String num, final String token)
    {
        Log.i("ssssnext",num);
        Log.i("ssssnext",token);
        registrationService = new user(base_url).createService(registeration_no.class);


        Call<List<registeration_Class>> calls  = registrationService.sendkey(num,token,"Android");
        calls.enqueue(new Callback<List<registeration_Class>>() {
            @Override
            public void onResponse(Call<List<registeration_Class>> call, Response<List<registeration_Class>> response) {
                if(response.isSuccessful()) {
                    registrations = response.body();
                    if (registrations != null && registrations.size() != 0) {


                        if (registrations.get(0).getStatus()) {Log.i("ssss","got results");
                            Toast.makeText(getApplicationContext(),"Your Phone Is Registered Successfully",Toast.LENGTH_LONG).show();
                            Log.i("ssss",registrations.get(0).getStatus().toString());
                            if (registrations.get(0).getStatus()) {
                                Intent intent = new Intent(phone_no_screen.this,Navigationdrawer.class);
                                intent.putExtra("base_url",base_url);
                                startActivity(intent);


                                // count "2" and register "Register" are committed after
                                // Navigationdrawer is started. The register value is what onCreate
                                // checks on later launches to skip this screen.
                                se.putString("count","2");
                                se.putString("register","Register");
                                se.commit();
                                finish();
                            }
                        }

                        else  if (!registrations.get(0).getStatus()) {
                            Toast.makeText(getApplicationContext(), "oops!!! Seems like you are not registered with our school", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                else {
                    Log.i("ssssnot", "response is not scuefull" );

                }
            }

            @Override
            public void onFailure(Call<List<registeration_Class>> call, Throwable t) {

                Log.i("ssss","failure occur");
            }
        });

    }

    /**
     * Consumes every touch it receives by returning true, and sets phone_touched only when the
     * event comes from the phone field.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v==phone){
            phone_touched=1;
            return true;}
        return true;

    }

    /**
     * Unlike send_otp, saves the new code before the request, so it replaces the old one even if
     * the service rejects it or never delivers it. No views change here.
     */
    void  resend_otp(String tp)
    {
        Log.i("otpresend",tp);
        SecureRandom r = new SecureRandom();
        int i1 = r.nextInt(9000) + 1000;
        String code =   String.valueOf(i1);
        se.putString("otp",code);
        se.commit();
        otpService = new user(base_url).createService(otp.class);

        Call<otpi> calls = otpService.sendkey(tp,code);
        calls.enqueue(new Callback<otpi>() {
            @Override
            public void onResponse(Call<otpi> call, Response<otpi> response) {
                if(response.isSuccessful())
                {
                    otpResponse = response.body();

                    if (otpResponse!=null) {
                        if (otpResponse.getStatus()) {
                            Toast.makeText(phone_no_screen.this,"OTP send Successfully",Toast.LENGTH_LONG).show();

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
    /**
     * Sets the fixed service root and raises get_base_url. The redirect branch runs only if
     * Register was already 1 when this is called, which never happens on the call from onCreate.
     */
    void getBaseUrl(){
        base_url = "http://tracker.example/schoolapp/";
        get_base_url=1;
        if (Register==1) {
            Intent intent = new Intent(phone_no_screen.this, Navigationdrawer.class);
            intent.putExtra("base_url", base_url);
            startActivity(intent);
            finish();
        }



  }


    /**
     * Sends the given code to the otp service. Only when the reply body exists and its status is
     * true is the code saved under "otp" and the screen switched to the verify stage.
     */
    void send_otp(final String pho, final String otp)
    {

        Log.i("doca staus","ddscfdvdfv");
        otpService = new user(base_url).createService(otp.class);

        Call<otpi> calls= otpService.sendkey(pho,otp);
        Log.i("doca","ddscfdvdfv");

        calls.enqueue(new Callback<otpi>() {
            @Override
            public void onResponse(Call<otpi> call, Response<otpi> response) {
                if(response.isSuccessful()) {
                    otpResponse = response.body();

                    if (otpResponse != null) {
                        Log.i("doca staus",otpResponse.getStatus().toString());
                        if (otpResponse.getStatus()) {

                            se.putString("otp", otp);
                            se.commit();
                            // Shows the code-entry views and changes the button to VERIFY;
                            // otp_sent = 1 sends the next press into the verification branch.
                            entre_otp.setVisibility(View.VISIBLE);
                            resend.setVisibility(View.VISIBLE);
                            linnee.setVisibility(View.VISIBLE);
                            received.setVisibility(View.VISIBLE);
                            naye.setVisibility(View.VISIBLE);
                            otp_sent = 1;
                            sub.setText("VERIFY");
                        }
                    }
                }
                else {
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
