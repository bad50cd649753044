/*
 * Fragment that shows a single message, passed in its arguments under "message", in the
 * list_onclick layout.
 */
package my.school.gtrac.school_st;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class list_click extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.list_onclick,container,false);
        Bundle b = getArguments();
        TextView tv = v.findViewById(R.id.textView13);
        // The arguments Bundle must be set before the view is created, otherwise b is null and
        // this line throws.
        tv.setText(b.getString("message"));
        return v;
    }
}
