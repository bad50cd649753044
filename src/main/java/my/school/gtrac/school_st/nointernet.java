package my.school.gtrac.school_st;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A simple {@link Fragment} subclass.
 */
public class nointernet extends Fragment {


    /**
     * The framework re-creates fragments through this constructor, so any data has to come through
     * setArguments rather than constructor parameters.
     */
    public nointernet() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_nointernet, container, false);
    }

}
