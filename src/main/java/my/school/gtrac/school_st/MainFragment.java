/*
 * Fragment that shows a map with zoom controls, using a nested map fragment inside the
 * activity_maps layout and keeping the ready map in mMap.
 */
package my.school.gtrac.school_st;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

public class MainFragment extends Fragment implements OnMapReadyCallback {
    private GoogleMap mMap;
    SupportMapFragment mSupportMapFragment;

    public MainFragment() {


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.activity_maps,container,false);
        // Looks for the map fragment in the child manager, as when it is declared in the layout;
        // if it is absent, a new one is placed in the mapwhere container through the manager that
        // holds this fragment.
        mSupportMapFragment=(SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapwhere);

        // check if map is created successfully or not
        if (mSupportMapFragment == null) {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            mSupportMapFragment = SupportMapFragment.newInstance();
            fragmentTransaction.replace(R.id.mapwhere, mSupportMapFragment).commit();
        }
        if (mSupportMapFragment != null) {
            // The map arrives later through onMapReady; mMap stays null until then.
            mSupportMapFragment.getMapAsync(this);

        }






        return view;
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        com.google.android.gms.maps.UiSettings uiSettings=mMap.getUiSettings();
        // Zoom buttons are the only map setting changed.
        uiSettings.setZoomControlsEnabled(true);



    }

}
