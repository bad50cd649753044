/*
 * Shows the notification history for one phone number as a list and opens a dialog with the full
 * message when a row is tapped. onCreateView reads "phone_no" and "base_url" from the arguments,
 * and onActivityCreated then calls make_list. make_list posts the number to the service and, on a
 * non-empty reply, installs a list_adapter. The adapter's constructor stores the reply in the
 * fragment's rows field, which is the same list getView draws from and onListItemClick reads. The
 * fragment must be created with arguments, because onCreateView dereferences them before make_list
 * can use the values.
 */
package my.school.gtrac.school_st;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class listFragment extends ListFragment {

    ListView listView;
    ArrayList<String> AndroidOS;
    String ph;

    list_interface notificationService;

    ArrayList<dat> data;
    List<list_data> notifications,rows;
    String base_url;
    SharedPreferences s;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.list_fragment, container, false);
        Bundle b = getArguments();
        // getArguments() must be non-null here or this line throws a NullPointerException; a
        // missing key leaves ph or base_url null.
        ph = b.getString("phone_no");
        base_url = b.getString("base_url");
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        data = new ArrayList<>();
        make_list();
    }

    void make_list() {
        // The service is built on each call from the base_url captured in onCreateView, so that
        // value must already be set.
        notificationService = new user(base_url).createService(list_interface.class);
        // The request runs asynchronously; the callbacks below run later, after onActivityCreated
        // has returned.
        notificationService.historyreplay(ph).enqueue(new Callback<List<list_data>>() {
            @Override
            public void onResponse(Call<List<list_data>> call, Response<List<list_data>> response) {
                if (response.isSuccessful()) {

                    notifications = response.body();
                    // A missing or empty body leaves the adapter unset, so no rows appear. A reply
                    // after the fragment was left is dropped.
                    if (notifications != null && notifications.size() != 0 && getActivity() != null) {
                        list_adapter m = new list_adapter(getActivity(), notifications);
                        setListAdapter(m);
                    }
                }
            }

            // A network failure is ignored, so the list stays empty and the user sees no message.
            @Override
            public void onFailure(Call<List<list_data>> call, Throwable t) {

            }
        });

    }


    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

        // The dialog is built from getActivity(), so this handler needs the fragment to be
        // attached.
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialogy);
        dialog.setTitle("Notification");
        TextView tv = dialog.findViewById(R.id.textView93);
        // rows is the list the adapter was built with, so position indexes the same rows that are on
        // screen.
        tv.setText(rows.get(position).getMessage());
        dialog.show();
    }

    public class list_adapter extends BaseAdapter {
        Context context;
        private LayoutInflater inflater;
        private FragmentActivity activity;

        /**
         * Assigning to listFragment.this.rows shares the reply list with the fragment, so a new
         * adapter also changes the list that item clicks read.
         */
        list_adapter(FragmentActivity activity,List<list_data> rows){
            this.activity = activity ;
           listFragment. this.rows = rows;
            inflater = (LayoutInflater) this.activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        }

        @Override
        public int getCount() {
            // The row count comes straight from the shared rows list, so its size must not change
            // while the list is on screen.
            return rows.size();
        }

        @Override
        public list_data getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the id passed to onListItemClick is always 0 and only
            // position identifies the row.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call, and convertView is not reused.
            View v = inflater.inflate(R.layout.list_item, parent, false);
            // The rows are striped, so position 0 is white, position 1 is light grey, position 2
            // is white again, and so on.
            if (position % 2 == 0) {
                v.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                v.setBackgroundColor(Color.parseColor("#f7f6f6"));
            }
            TextView tv = v.findViewById(R.id.textView16);
            tv.setText(rows.get(position).time);


            // Long messages are cut to 15 characters in the list
            if (rows.get(position).getMessage().length() > 15) {
                tv = v.findViewById(R.id.textView14);
                // For example, a 20-character message shows its first 15 characters followed by
                // "....."; a message of exactly 15 characters goes to the else branch and shows
                // whole.
                tv.setText(rows.get(position).getMessage().substring(0, 15) + ".....");
            } else {
                tv = v.findViewById(R.id.textView14);
                tv.setText(rows.get(position).getMessage());
            }
            return v;
        }
    }
}
