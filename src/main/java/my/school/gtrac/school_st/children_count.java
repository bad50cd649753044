/*
 * Shows up to four children for a parent's phone number, with a live clock, a support call button
 * and per-child buttons that open Maps2Activity. onCreateView wires the views and starts two async
 * Retrofit requests: getsupportnum fills contactnum, and next fills loginResponses and the child
 * names. The click handlers read loginResponses, so they do nothing until that request has
 * returned a non-empty list. For each child, the code code returned by Chkjava_date.main_date
 * picks which vehicle id, route name and time_region label go to the map screen. newtimer is
 * started in onCreateView and cancelled in onDestroyView or before any map launch.
 */
package my.school.gtrac.school_st;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment whose four slots (first to fourth) line up with indices 0 to 3 of loginResponses, both
 * for the names and for the click handlers.
 */
public class children_count extends  Fragment{
    TextView no_internet;
     FragmentTransaction fragmentTransaction;
    RelativeLayout first_stu,second_stu,thisrd_stu,fourth_stu;
    MainFragment fragmentmap;
    ImageView first_stu_image,second_stu_image,third_stu_image,fourth_stu_image,callsupoort;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    login_interface loginService;
    Bundle arguments;
    /**
     * Toggle used by the long-press handler: 0 means the route-id text is hidden, 1 means it is
     * shown.
     */
    int int_for_check_the_route_id = 0;
    /**
     * Written only by the callback in next. It stays null until the server answers, and every
     * handler checks its size before indexing into it.
     */
    List<login_response> loginResponses;
    TextView first_stu_name,second_stu_name,thisrd_stu_name,fourth_stu_name;
      private static final int PHONE_PERMISSIONS_REQUEST = 1;
    about_interface aboutService;
    TextView time,date;
    String contactnum,first_stu_route,second_stu_route,thisrd_stu_route,fourth_stu_route;
    /**
     * Clock timer. It must be cancelled before leaving the screen so its ticks stop writing into
     * this fragment's TextViews.
     */
    CountDownTimer newtimer;
    RelativeLayout touch_to_see_route_id;
    TextView touch_to_see_route_id_text;
    /**
     * Builds the screen in a fixed order: clock, offline check, support number, slot visibility
     * from the count argument, click handlers, and finally the children request. It expects
     * arguments to hold count, phone and base_url.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.children,container,false);
        time = view.findViewById(R.id.textView17);
        date = view.findViewById(R.id.textView18);
        callsupoort = view.findViewById(R.id.imageView19);
 no_internet = view.findViewById(R.id.textView32);

        // Asks for phone permissions before any view setup. The dialog is asynchronous, so the
        // rest of onCreateView runs without waiting for it.
        getPhonePermissions();
        Connectiondetector connectiondetector = new Connectiondetector(getActivity());
       arguments=getArguments();

        // A duration of 1000000000 ms with 1000 ms ticks gives about 11.6 days of once-per-second
        // updates, so the clock in practice never reaches onFinish.
        newtimer = new CountDownTimer(1000000000, 1000) {
            public void onTick(long millisUntilFinished) {
                // hh is the 12-hour field and there is no AM/PM marker, so 14:05 shows as 02:05.
                // The date pattern gives text such as Mon,03 June 2024 in the default locale.
                SimpleDateFormat formatter =  new SimpleDateFormat("hh:mm");
                String timeString = formatter.format(new Date()); //current time
                time.setText(timeString);
                SimpleDateFormat formats =  new SimpleDateFormat("E,dd MMMM yyyy");
                date.setText(formats.format(new Date()));
            }

            public void onFinish() {
            }
        };
        newtimer.start();
        // The same log preferences also supply the otp value shown by the long press.
        prefs = getActivity().getSharedPreferences("log",Context.MODE_PRIVATE);
      first_stu = view.findViewById(R.id.b);
       second_stu =view.findViewById(R.id.c);
       thisrd_stu= view.findViewById(R.id.d);
       fourth_stu=view.findViewById(R.id.d1);

        // When offline, all four child slots are hidden. The count checks further down only ever
        // hide slots and never show them, so the slots stay hidden.
        if(!connectiondetector.isConnectingToInternet()){
            no_internet.setVisibility(View.VISIBLE);
            fourth_stu.setVisibility(View.GONE);
            first_stu.setVisibility(View.GONE);
            second_stu.setVisibility(View.GONE);
            thisrd_stu.setVisibility(View.GONE);

        }

       callsupoort=view.findViewById(R.id.imageView19);
        touch_to_see_route_id_text = view.findViewById(R.id.textView39);
      touch_to_see_route_id=view.findViewById(R.id.a);
        // Starts the request for the support number. Until it succeeds, contactnum keeps its
        // earlier value.
        getsupportnum();
        // A long press on the header toggles a debug line showing the first child's two route ids
        // and the stored otp, or the fallback default when that preference is missing.
        touch_to_see_route_id.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Both route ids must be non-null and the toggle must be 0 to show the text. Any
                // other state, including data that has not loaded yet, hides it and resets the
                // toggle to 0.
                if (loginResponses != null && loginResponses.size() != 0 && loginResponses.get(0).getRouteid() != null && loginResponses.get(0).getRouteid2() != null && int_for_check_the_route_id == 0) {
                    int_for_check_the_route_id = 1;
                    touch_to_see_route_id_text.setVisibility(View.VISIBLE);
                    touch_to_see_route_id_text.setText(loginResponses.get(0).getRouteid() + "," + loginResponses.get(0).getRouteid2() + "," + prefs.getString("otp", "132"));
                } else {
                    int_for_check_the_route_id = 0;
                    touch_to_see_route_id_text.setVisibility(View.INVISIBLE);
                }
            // Returning false marks the long press as not consumed, so a normal click listener on
            // the same view may still fire.
            return false;
            }
        });
        first_stu_name=view.findViewById(R.id.textView19);
        second_stu_name=view.findViewById(R.id.textView20);
        thisrd_stu_name=view.findViewById(R.id.textView21);
        fourth_stu_name=view.findViewById(R.id.textView22);
       first_stu_image =view.findViewById(R.id.imageView5);
        second_stu_image =view.findViewById(R.id.imageView6);
        third_stu_image =view.findViewById(R.id.imageView7);
        fourth_stu_image =view.findViewById(R.id.imageView12);
        // Builds a transaction that replaces fragment_container's content with a new MainFragment
        // and records it on the back stack.
        fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentmap = new MainFragment();
        fragmentTransaction.replace(R.id.fragment_container, fragmentmap);
        fragmentTransaction.addToBackStack(null);

        // count is compared as a string. A value of 1 hides slots 2 to 4 and their images, 2 hides
        // slots 3 and 4, and 3 hides slot 4. Any other value, such as 4, leaves all four visible.
        if(arguments.getString("count").equals("1"))
        {
            second_stu.setVisibility(View.GONE);
            second_stu_image.setVisibility(View.GONE);
            thisrd_stu.setVisibility(View.GONE);
            fourth_stu.setVisibility(View.GONE);
            third_stu_image.setVisibility(View.GONE);
            fourth_stu_image.setVisibility(View.GONE);
        }
        if( arguments.getString("count").equals("2"))
        {
            thisrd_stu.setVisibility(View.GONE);
            fourth_stu.setVisibility(View.GONE);
            third_stu_image.setVisibility(View.GONE);
            fourth_stu_image.setVisibility(View.GONE);
        }

        if( arguments.getString("count").equals("3"))
        {
            fourth_stu.setVisibility(View.GONE);
            fourth_stu_image.setVisibility(View.GONE);
        }
        // ACTION_DIAL only opens the dialer with the support number filled in, so no call is
        // placed from here.
        callsupoort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.fromParts("tel", String.valueOf(contactnum), null));
                startActivity(callIntent);
            }
        });


        // Opens the map for child 0. The route ids and base_url are always attached; the vehicle,
        // route name and time_region depend on the main_date result.
        first_stu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps until the children request has returned at least one entry.
                if(loginResponses != null && loginResponses.size() > 0) {
                    Intent intent = new Intent(getActivity(), Maps2Activity.class);
                    intent.putExtra("route_id", loginResponses.get(0).getRouteid());
                    intent.putExtra("route_id2", loginResponses.get(0).getRouteid2());
                    // base_url here is read from the hosting activity's intent, while next reads
                    // base_url from this fragment's arguments.
                    intent.putExtra("base_url", getActivity().getIntent().getStringExtra("base_url"));

                    try {
                        // Each else-if calls main_date again with the same four route times. The
                        // branches map the result as follows: 3 gives out of school with a blank
                        // route name, 0 gives wrong time with routename2, 1 gives morning with
                        // routename, and 2 gives afternoon with veh_id2 and routename2. Any other
                        // result starts nothing.
                        if (new Chkjava_date().main_date(loginResponses.get(0).getStart_time_route(), loginResponses.get(0).getEnd_time_route(), loginResponses.get(0).getStart_time_route_2(), loginResponses.get(0).getEnd_time_route_1()) == 3) {

                            intent.putExtra("veh_id", loginResponses.get(0).getVeh_id());
                            intent.putExtra("url", loginResponses.get(0).getURL());
                            intent.putExtra("routename", "   ");
                            intent.putExtra("time_region", "out of school");
                            // The clock is cancelled before leaving, because the new activity
                            // covers this screen.
                            newtimer.cancel();
                            startActivity(intent);
                        } else if (new Chkjava_date().main_date(loginResponses.get(0).getStart_time_route(), loginResponses.get(0).getEnd_time_route(), loginResponses.get(0).getStart_time_route_2(), loginResponses.get(0).getEnd_time_route_1()) == 0) {

                            intent.putExtra("veh_id", loginResponses.get(0).getVeh_id());
                            intent.putExtra("url", loginResponses.get(0).getURL());
                            intent.putExtra("routename", loginResponses.get(0).getRoutename2());
                            intent.putExtra("time_region", "wrong time");
                            newtimer.cancel();


                            startActivity(intent);
                        } else if (new Chkjava_date().main_date(loginResponses.get(0).getStart_time_route(), loginResponses.get(0).getEnd_time_route(), loginResponses.get(0).getStart_time_route_2(), loginResponses.get(0).getEnd_time_route_1()) == 1) {

                            intent.putExtra("veh_id", loginResponses.get(0).getVeh_id());
                            intent.putExtra("url", loginResponses.get(0).getURL());
                            intent.putExtra("routename", loginResponses.get(0).getRoutename());
                            intent.putExtra("time_region", "morning ");
                            newtimer.cancel();
                            startActivity(intent);
                        } else if (new Chkjava_date().main_date(loginResponses.get(0).getStart_time_route(), loginResponses.get(0).getEnd_time_route(), loginResponses.get(0).getStart_time_route_2(), loginResponses.get(0).getEnd_time_route_1()) == 2) {

                            // Only the afternoon branch sends the second vehicle id. The other
                            // three branches send veh_id.
                            intent.putExtra("veh_id", loginResponses.get(0).getVeh_id2());
                            intent.putExtra("url", loginResponses.get(0).getURL());
                            intent.putExtra("routename", loginResponses.get(0).getRoutename2());
                            intent.putExtra("time_region", "afternoon");
                            newtimer.cancel();
                            startActivity(intent);
                        }
                    } catch (java.text.ParseException e) {
                        e.printStackTrace();
                        // A route time that main_date cannot parse shows a toast, and no map is
                        // opened.
                        Toast.makeText(getActivity(), "worng date and time format", Toast.LENGTH_LONG).show();
                    }
                }


            }
        });
        // Same flow as the first slot, but for index 1. It needs at least two entries in
        // loginResponses.
        second_stu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // size greater than 1 guarantees get(1) is valid, even if the slot was left
                // visible by the count argument.
                if(loginResponses != null && loginResponses.size() > 1) {

                    Intent intent = new Intent(getActivity(), Maps2Activity.class);
                    intent.putExtra("route_id", loginResponses.get(1).getRouteid());
                    intent.putExtra("route_id2", loginResponses.get(1).getRouteid2());
                    intent.putExtra("base_url", getActivity().getIntent().getStringExtra("base_url"));
                    try {
                        // The branch mapping is identical to the first child's: 3 is out of
                        // school, 0 is wrong time, 1 is morning, and 2 is afternoon with veh_id2.
                        if (new Chkjava_date().main_date(loginResponses.get(1).getStart_time_route(), loginResponses.get(1).getEnd_time_route(), loginResponses.get(1).getStart_time_route_2(), loginResponses.get(1).getEnd_time_route_1()) == 3) {

                            intent.putExtra("veh_id", loginResponses.get(1).getVeh_id());
                            intent.putExtra("url", loginResponses.get(1).getURL());
                            intent.putExtra("routename", "   ");
                            newtimer.cancel();
                            intent.putExtra("time_region", "out of school");
                            startActivity(intent);
                        } else if (new Chkjava_date().main_date(loginResponses.get(1).getStart_time_route(), loginResponses.get(1).getEnd_time_route(), loginResponses.get(1).getStart_time_route_2(), loginResponses.get(1).getEnd_time_route_1()) == 0) {

                            intent.putExtra("veh_id", loginResponses.get(1).getVeh_id());
                            intent.putExtra("url", loginResponses.get(1).getURL());
                            intent.putExtra("routename", loginResponses.get(1).getRoutename2());
                            intent.putExtra("time_region", "wrong time");
                            newtimer.cancel();
                            startActivity(intent);
                        } else if (new Chkjava_date().main_date(loginResponses.get(1).getStart_time_route(), loginResponses.get(1).getEnd_time_route(), loginResponses.get(1).getStart_time_route_2(), loginResponses.get(1).getEnd_time_route_1()) == 1) {

                            intent.putExtra("veh_id", loginResponses.get(1).getVeh_id());
                            intent.putExtra("url", loginResponses.get(1).getURL());
                            intent.putExtra("routename", loginResponses.get(1).getRoutename());
                            intent.putExtra("time_region", "morning ");
                            newtimer.cancel();
                            startActivity(intent);
                        } else if (new Chkjava_date().main_date(loginResponses.get(1).getStart_time_route(), loginResponses.get(1).getEnd_time_route(), loginResponses.get(1).getStart_time_route_2(), loginResponses.get(1).getEnd_time_route_1()) == 2) {

                            intent.putExtra("veh_id", loginResponses.get(1).getVeh_id2());
                            intent.putExtra("routename", loginResponses.get(1).getRoutename2());
                            intent.putExtra("url", loginResponses.get(1).getURL());
                            intent.putExtra("time_region", "afternoon");
                            newtimer.cancel();
                            startActivity(intent);
                        }
                    } catch (java.text.ParseException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "worng date and time format", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Handler for the third slot, index 2. It needs at least three entries.
        thisrd_stu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(loginResponses != null && loginResponses.size() > 2) {
                    Intent intent = new Intent(getActivity(), Maps2Activity.class);
                    intent.putExtra("route_id", loginResponses.get(2).getRouteid());
                    intent.putExtra("route_id2", loginResponses.get(2).getRouteid2());
                    intent.putExtra("base_url", getActivity().getIntent().getStringExtra("base_url"));
                    try {
                        // Uses the same result-to-extras mapping as the other slots. Only the
                        // index into loginResponses changes.
                        if (new Chkjava_date().main_date(loginResponses.get(2).getStart_time_route(), loginResponses.get(2).getEnd_time_route(), loginResponses.get(2).getStart_time_route_2(), loginResponses.get(2).getEnd_time_route_1()) == 3) {

                            intent.putExtra("veh_id", loginResponses.get(2).getVeh_id());
                            intent.putExtra("url", loginResponses.get(2).getURL());
                            intent.putExtra("routename", "   ");
                            intent.putExtra("time_region", "out of school");
                            newtimer.cancel();
                            startActivity(intent);
                        } else if (new Chkjava_date().main_date(loginResponses.get(2).getStart_time_route(), loginResponses.get(2).getEnd_time_route(), loginResponses.get(2).getStart_time_route_2(), loginResponses.get(2).getEnd_time_route_1()) == 0) {

                            intent.putExtra("veh_id", loginResponses.get(2).getVeh_id());
                            intent.putExtra("url", loginResponses.get(2).getURL());
                            intent.putExtra("routename", loginResponses.get(2).getRoutename2());
                            intent.putExtra("time_region", "wrong time");

                            newtimer.cancel();

                            startActivity(intent);
                        } else if (new Chkjava_date().main_date(loginResponses.get(2).getStart_time_route(), loginResponses.get(2).getEnd_time_route(), loginResponses.get(2).getStart_time_route_2(), loginResponses.get(2).getEnd_time_route_1()) == 1) {

                            intent.putExtra("veh_id", loginResponses.get(2).getVeh_id());
                            intent.putExtra("url", loginResponses.get(2).getURL());
                            intent.putExtra("routename", loginResponses.get(2).getRoutename());
                            newtimer.cancel();
                            intent.putExtra("time_region", "morning ");
                            startActivity(intent);
                        } else if (new Chkjava_date().main_date(loginResponses.get(2).getStart_time_route(), loginResponses.get(2).getEnd_time_route(), loginResponses.get(2).getStart_time_route_2(), loginResponses.get(2).getEnd_time_route_1()) == 2) {

                            intent.putExtra("veh_id", loginResponses.get(2).getVeh_id2());
                            intent.putExtra("url", loginResponses.get(2).getURL());
                            intent.putExtra("routename", loginResponses.get(2).getRoutename2());
                            intent.putExtra("time_region", "afternoon");
                            newtimer.cancel();
                            startActivity(intent);
                        }
                    } catch (java.text.ParseException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "worng date and time format", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Handler for the fourth slot, index 3. It needs at least four entries. Entries beyond
        // index 3 never get a slot.
        fourth_stu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(loginResponses != null && loginResponses.size() > 3) {
                    Intent intent = new Intent(getActivity(), Maps2Activity.class);
                    intent.putExtra("route_id", loginResponses.get(3).getRouteid());
                    // The extras are the same as in the other slots; only the order of the
                    // putExtra calls differs, which does not matter for an Intent.
                    intent.putExtra("base_url", getActivity().getIntent().getStringExtra("base_url"));
                    intent.putExtra("route_id2", loginResponses.get(3).getRouteid2());
                    try {
                        if (new Chkjava_date().main_date(loginResponses.get(3).getStart_time_route(), loginResponses.get(3).getEnd_time_route(), loginResponses.get(3).getStart_time_route_2(), loginResponses.get(3).getEnd_time_route_1()) == 3) {

                            intent.putExtra("veh_id", loginResponses.get(3).getVeh_id());
                            intent.putExtra("url", loginResponses.get(3).getURL());
                            intent.putExtra("routename", "   ");
                            intent.putExtra("time_region", "out of school");
                            newtimer.cancel();
                            startActivity(intent);
                        } else if (new Chkjava_date().main_date(loginResponses.get(3).getStart_time_route(), loginResponses.get(3).getEnd_time_route(), loginResponses.get(3).getStart_time_route_2(), loginResponses.get(3).getEnd_time_route_1()) == 0) {

                            intent.putExtra("veh_id", loginResponses.get(3).getVeh_id());
                            intent.putExtra("url", loginResponses.get(3).getURL());
                            intent.putExtra("routename", loginResponses.get(3).getRoutename2());
                            intent.putExtra("time_region", "wrong time");
                            newtimer.cancel();
                            startActivity(intent);
                        } else if (new Chkjava_date().main_date(loginResponses.get(3).getStart_time_route(), loginResponses.get(3).getEnd_time_route(), loginResponses.get(3).getStart_time_route_2(), loginResponses.get(3).getEnd_time_route_1()) == 1) {

                            intent.putExtra("veh_id", loginResponses.get(3).getVeh_id());
                            intent.putExtra("url", loginResponses.get(3).getURL());
                            intent.putExtra("routename", loginResponses.get(3).getRoutename());
                            intent.putExtra("time_region", "morning ");
                            newtimer.cancel();
                            startActivity(intent);
                        } else if (new Chkjava_date().main_date(loginResponses.get(3).getStart_time_route(), loginResponses.get(3).getEnd_time_route(), loginResponses.get(3).getStart_time_route_2(), loginResponses.get(3).getEnd_time_route_1()) == 2) {

                            intent.putExtra("veh_id", loginResponses.get(3).getVeh_id2());
                            intent.putExtra("url", loginResponses.get(3).getURL());
                            intent.putExtra("routename", loginResponses.get(3).getRoutename2());
                            intent.putExtra("time_region", "afternoon");
                            newtimer.cancel();
                            startActivity(intent);
                        }
                    } catch (java.text.ParseException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "worng date and time format", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Loads the children for the phone passed in the arguments. The second parameter is not
        // sent, because next passes empty strings instead.
        next(arguments.getString("phone"),"");
        return view;
    }

    /**
     * Fetches the support phone number from a fixed server address, independent of base_url. The
     * result is stored in contactnum for the call button.
     */
    private void getsupportnum() {
        aboutService = new user("http://203.0.113.10/schoolapp/").createService(about_interface.class);

        Call<about_class> call = aboutService.Support("qw");
        call.enqueue(new Callback<about_class>() {
            @Override
            public void onResponse(Call<about_class> call, Response<about_class> response) {
                // Only successful HTTP responses update contactnum. Failures and error codes leave
                // the old value in place.
                if(response.isSuccessful())
                {
                    contactnum=response.body().message;
                }
            }

            // Network failures are ignored, so the call button keeps whatever number it already
            // had.
            @Override
            public void onFailure(Call<about_class> call, Throwable t) {

            }
        });
    }

    /**
     * Requests phone permissions only on API 23 and above, because older versions grant them at
     * install time.
     */
    private void getPhonePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request is triggered by the storage permission being missing, but what it asks
            // for is CALL_PHONE and READ_PHONE_STATE.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                // The rationale result is discarded, so this call does not change whether the
                // dialog is shown.
                shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);

                // Shows the standard permission request dialog
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE,
                        Manifest.permission.READ_PHONE_STATE}, PHONE_PERMISSIONS_REQUEST);
            }
        }
    }
    /**
     * Loads the child list for username from base_url and writes the names into the slots. The
     * password parameter is not used; empty strings are sent in its place.
     */
    void next(String username, String password) {
        loginService = new user(arguments.getString("base_url")).createService(login_interface.class);

        // The request returns a list of children, and each element supplies one slot's name, route
        // ids, times and vehicle ids.
        final Call<List<login_response>> call = loginService.login(username, "", "");
        call.enqueue(new Callback<List<login_response>>()  {
            @Override
            public void onResponse(Call<List<login_response>> call, Response<List<login_response>> response) {

                // The result is stored even when it is null, which keeps every click handler
                // inactive.
                loginResponses = response.body();
                if(loginResponses != null && loginResponses.size() != 0){
                    // More than four children triggers a warning toast, guarded against a detached
                    // fragment. The loop below still fills only indices 0 to 3.
                    if (loginResponses.size() > 4 && getActivity() != null) {
                        Toast.makeText(getActivity(), "Can show  only 4 children max . ", Toast.LENGTH_LONG).show();
                    }
                    // Each index from 0 to 3 writes to its own name view. For example, a list of 6
                    // entries fills all four names, and indices 4 and 5 change nothing.
                    for (int i = 0; i < loginResponses.size(); i++) {


                        if (i == 0) {

                            first_stu_name.setText(loginResponses.get(i).getName());
                        }
                        if (i == 1) {

                            second_stu_name.setText(loginResponses.get(i).getName());
                        }
                        if (i == 2) {

                            thisrd_stu_name.setText(loginResponses.get(i).getName());
                        }
                        if (i == 3) {

                            fourth_stu_name.setText(loginResponses.get(i).getName());
                        }

                    }
                }
            }

            // On failure loginResponses keeps its previous value, null on first load, so the name
            // views keep their layout text.
            @Override
            public void onFailure(Call<List<login_response>> call, Throwable t) {
            }
        });
    }

    /**
     * Stops the clock before the views are released.
     */
    @Override
    public void onDestroyView() {
        newtimer.cancel();
        super.onDestroyView();
    }

    /**
     * Handles the result of the phone permission dialog started by getPhonePermissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        if (requestCode == PHONE_PERMISSIONS_REQUEST) {
            // The toast is shown only when grantResults holds exactly one entry and that entry is
            // granted.
            if (grantResults.length == 1 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Toast.makeText(getActivity(), "Device Location permission granted", Toast.LENGTH_LONG).show();

            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // For other request codes on API 23 and above, the rationale query runs but its result
            // is unused.
            shouldShowRequestPermissionRationale(Manifest.permission.READ_SMS);
        }

        // Passes every result on to the Fragment implementation.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
