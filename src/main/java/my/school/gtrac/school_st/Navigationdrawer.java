/*
 * Main screen after login: a drawer whose header holds links that swap fragments in
 * fragment_container or open the privacy policy screen. On creation it builds a children_count
 * fragment and a transaction, but commits them only when a login request for the saved phone
 * number returns a non-empty list whose first entry has status set. The server base address comes
 * from the launching intent's base_url extra and is passed on to every fragment it opens; the
 * phone number is read from the "log" preferences.
 */
package my.school.gtrac.school_st;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Navigationdrawer extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    NavigationView navigationView = null;
    Toolbar toolbar = null;
    /**
     * Fragment and transaction created in onCreate and committed only by the login reply in next.
     */
    children_count fragment;
    FragmentTransaction fragmentTransaction;
    login_interface loginService;
    List<login_response> loginResponses;
    /**
     * counti holds the number of entries in the login reply as text; it stays null until that
     * reply arrives, and the route link passes it on as count.
     */
    String namei, counti, rolli, route_id;
    LinearLayout route, track, notifiaction_layout, about_layout,privacy_policy_layout;
    View niche_line_route, niche_line_track;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    SharedPreferences   sf;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigationd);
        navigationView = findViewById(R.id.nav_view);
        // The header links live in the header view, not in the menu, so they are looked up through
        // getHeaderView(0).
        View hView = navigationView.getHeaderView(0);
        TextView email = hView.findViewById(R.id.email);
        route = hView.findViewById(R.id.ha);
        niche_line_route = hView.findViewById(R.id.view2);
        track = hView.findViewById(R.id.ha2);
        niche_line_track = hView.findViewById(R.id.view3);
        notifiaction_layout = hView.findViewById(R.id.ha3);
        about_layout = hView.findViewById(R.id.ha4);
        // This first children_count gets only base_url here; next adds count and phone once the
        // login reply arrives.
        fragment = new children_count();
        Bundle args = new Bundle();
        args.putString("base_url", getIntent().getStringExtra("base_url"));
        Log.i("aaqwe", getIntent().getStringExtra("base_url"));
        fragment.setArguments(args);

        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Custom animations are set now, but nothing is added to this transaction until the login
        // succeeds.
        fragmentTransaction.setCustomAnimations(R.anim.right,
                R.anim.left);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Track your Vehicle");
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar icon to the drawer; syncState makes the icon match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        // next also loads prefs, which the username text at the end of onCreate reads, so it must
        // be called first.
        next();
        route.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fresh children_count with the count, base address and phone; count is
                // null if this is tapped before the login reply.
                children_count fragment = new children_count();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                Bundle args = new Bundle();

                args.putString("count", counti);
                args.putString("base_url", getIntent().getStringExtra("base_url"));
                args.putString("phone", prefs.getString("phone", "kk"));

                fragmentTransaction.setCustomAnimations(R.anim.right,
                        R.anim.left);

                fragmentTransaction.replace(R.id.fragment_container, fragment);
                fragment.setArguments(args);

                // Only a replaced MainFragment is kept on the back stack, so Back returns to the
                // map; other screens are replaced outright.
                if (getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                        instanceof MainFragment) {

                    fragmentTransaction.addToBackStack(null);
                }

                fragmentTransaction.commit();
                drawer.closeDrawers();
            }
        });
        notifiaction_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens listFragment with the saved phone under the key phone_no rather than
                // phone.
                listFragment fragment = new listFragment();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                Bundle args = new Bundle();

                args.putString("phone_no", prefs.getString("phone", "kk"));
                args.putString("base_url", getIntent().getStringExtra("base_url"));
                fragmentTransaction.setCustomAnimations(R.anim.right,
                        R.anim.left);

                fragmentTransaction.replace(R.id.fragment_container, fragment);
                fragment.setArguments(args);

                if (getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                        instanceof MainFragment) {

                    fragmentTransaction.addToBackStack(null);
                }

                fragmentTransaction.commit();
                drawer.closeDrawers();


            }
        });

        privacy_policy_layout = hView.findViewById(R.id.ha31);
        privacy_policy_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The privacy policy is a separate activity rather than a fragment, so it goes
                // onto the activity stack.
                Intent intent=new Intent(Navigationdrawer.this,privatpo.class);
                startActivity(intent);
                drawer.closeDrawers();
            }
        });
        about_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // about receives only base_url, which it uses to fetch its text.
                about fragment = new about();
                Bundle args = new Bundle();
                args.putString("base_url", getIntent().getStringExtra("base_url"));
                fragment.setArguments(args);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.right,
                        R.anim.left);

                fragmentTransaction.replace(R.id.fragment_container, fragment);


                if (getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                        instanceof MainFragment) {

                    fragmentTransaction.addToBackStack(null);
                }

                fragmentTransaction.commit();
                drawer.closeDrawers();

            }
        });
        TextView textView = hView.findViewById(R.id.username);
        // Shows the saved phone number, or kk when none is stored, as the username.
        textView.setText(prefs.getString("phone", "kk"));
        navigationView.setNavigationItemSelectedListener(this);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();


        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Handle navigation view item clicks here.
        int id = item.getItemId();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Logs in with the saved phone and empty second and third fields. On a reply whose first entry
     * has status true, it shows the route, notification and about links, hides the track link and
     * its divider, and commits the prepared fragment. Failures, empty bodies and a false status
     * change nothing.
     */
    void next() {
        prefs = getSharedPreferences("log",
                Context.MODE_PRIVATE);
        loginService = new user(getIntent().getStringExtra("base_url")).createService(login_interface.class);
        loginService.login(prefs.getString("phone", "kk"), "", "").enqueue(new Callback<List<login_response>>() {
            @Override
            public void onResponse(Call<List<login_response>> call, Response<List<login_response>> response) {
                loginResponses = response.body();
                // Checks size before get(0), so an empty list never throws.
                if (loginResponses != null && loginResponses.size() != 0 && loginResponses.get(0).status) {


                    // Example: three entries in the reply give a count of "3" for the fragment.
                    counti = String.valueOf(loginResponses.size());
                    Log.i("ssss", "second");
                    Bundle args = new Bundle();
                    args.putString("count", counti);
                    args.putString("base_url", getIntent().getStringExtra("base_url"));
                    args.putString("phone", prefs.getString("phone", "kk"));

                    track.setVisibility(View.GONE);
                    about_layout.setVisibility(View.VISIBLE);

                    niche_line_track.setVisibility(View.GONE);
                    route.setVisibility(View.VISIBLE);

                    notifiaction_layout.setVisibility(View.VISIBLE);



                    // Commits the one transaction prepared in onCreate, also when the reply comes
                    // after the screen was left. Nothing happens on failure or on an empty reply.
                    fragmentTransaction.replace(R.id.fragment_container, fragment);

                    // These arguments replace the base_url-only bundle set in onCreate, adding
                    // count and phone.
                    fragment.setArguments(args);
                    fragmentTransaction.commitAllowingStateLoss();


                }


            }

            @Override
            public void onFailure(Call<List<login_response>> call, Throwable t) {

            }
        });

    }
}
