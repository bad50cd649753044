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
    String call;
    TextView no_inernte,edit_no,resend_otp;
    ProgressBar pro;
    registeration_no registe;
    otp registey;
    List<registeration_Class> dof ;
    Button butti;
    otpi doca ;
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
        no_inernte = findViewById(R.id.textView15);
        edit_no =findViewById(R.id.editText3);
        resend_otp =findViewById(R.id.editText2);
        call = getIntent().getStringExtra("phone");
        Log.i("token",s.getString("token","na"));

        enter_otp = findViewById(R.id.editText8);
        Connectiondetector con = new Connectiondetector(this);

        butti = findViewById(R.id.butti);
        bck = findViewById(R.id.baccy);
        if (con.isConnectingToInternet()){
            pro = findViewById(R.id.progress);

            no_inernte.setVisibility(View.INVISIBLE);
            resend_otp.setVisibility(View.VISIBLE);
            edit_no.setVisibility(View.VISIBLE);
            butti.setVisibility(View.VISIBLE);
            enter_otp.setVisibility(View.VISIBLE);
            if(s.getString("register","nahi").equals("Register"))
            {
                Intent gg = new Intent(register.this,Navigationdrawer.class);
                gg.putExtra("base_url", getString(R.string.url));
                startActivity(gg);
                finish();
            }
            se.putString("count","1");
            se.commit();
            resend_otp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("otpresend","sended");
                    send_otp(s.getString("phone","132"));
                }
            });
            edit_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent gg = new Intent(register.this,phone_no_screen.class);
                    startActivity(gg);
                    finish();
                }
            });
            findViewById(R.id.butti).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if ( enter_otp.getText() != null&& !enter_otp.getText().toString().equals("")&& Integer.parseInt(s.getString("count","-12"))==1 && !s.getString("token","nahi").equals("nahi")) {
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
            findViewById(R.id.textView15).setVisibility(View.VISIBLE);



        }
    }
    void next(String num, String token)
    {
        Log.i("ssssnext",num);
        Log.i("ssssnext",token);
        registe = new user(getString(R.string.url)).createService(registeration_no.class);


        Call<List<registeration_Class>> calls  = registe.sendkey(num,token,"Android");
        calls.enqueue(new Callback<List<registeration_Class>>() {
            @Override
            public void onResponse(Call<List<registeration_Class>> call, Response<List<registeration_Class>> response) {
                if(response.isSuccessful()) {
                    dof = response.body();
                    if (dof != null && dof.size() != 0) {


                        if (dof.get(0).getStatus()) {Log.i("ssss","got results");
                            pro.setVisibility(View.INVISIBLE);
                            Toast.makeText(getApplicationContext(),"Your Device Is Registered Successfully",Toast.LENGTH_LONG).show();
                            Log.i("ssss",dof.get(0).getStatus().toString());
                            if (dof.get(0).getStatus()) {
                                Intent gg = new Intent(register.this,Navigationdrawer.class);
                                gg.putExtra("base_url", getString(R.string.url));
                                startActivity(gg);

                                se.putString("count","2");
                                se.putString("register","Register");
                                se.commit();
                                finish();
                            }
                        }

                        else if (!dof.get(0).getStatus()) {
                            Toast.makeText(getApplicationContext(), "Your  Mobile No Is Not Registered With School", Toast.LENGTH_LONG).show();
                            finish();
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
    void  send_otp(String tp)
    {
        Log.i("otpresend",tp);
        SecureRandom r = new SecureRandom();
        int i1 = r.nextInt(9000) + 1000;
        String gg =   String.valueOf(i1);
        se.putString("otp",gg);
        se.commit();
        registey = new user(getString(R.string.url)).createService(otp.class);

        Call<otpi> calls = registey.sendkey(tp,gg);
        calls.enqueue(new Callback<otpi>() {
            @Override
            public void onResponse(Call<otpi> call, Response<otpi> response) {
                if(response.isSuccessful())
                {
                    doca = response.body();

                    if (doca!=null) {
                        if (doca.getStatus()) {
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
