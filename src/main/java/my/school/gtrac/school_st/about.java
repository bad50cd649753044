/*
 * Fragment that shows text fetched from the server's about.php in the ebrima font, using the base
 * address passed in its arguments.
 */
package my.school.gtrac.school_st;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class about extends Fragment   {
    about_interface aboutService;
    ImageView panny;
    Typeface custom_font;

    TextView abouttext;
    Bundle arguments;
    public about() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_about, container, false);
        panny=view.findViewById(R.id.pan);
        AnimationUtils.loadAnimation(getActivity(),R.anim.zoomout);
        // The arguments must hold base_url before onCreateView; next reads it right away, and a
        // missing bundle makes that call fail.
        arguments=getArguments();
        abouttext=view.findViewById(R.id.textView30);
        // The font is loaded here but applied only when a successful reply arrives.
        custom_font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ebrima.ttf");
        next();


        return view;


    }
    /**
     * Sends a fixed string as the mobile number field and puts the reply's message into abouttext;
     * failures and unsuccessful replies leave the text as the layout defines it.
     */
    void next(){
        aboutService=new user(arguments.getString("base_url")).createService(about_interface.class);
        aboutService.about("qw").enqueue(new Callback<about_class>() {
            @Override
            public void onResponse(Call<about_class> call, Response<about_class> response) {
                // Only a 2xx reply changes the text.
                if(response.isSuccessful()) {
                    abouttext.setTypeface(custom_font);
                    abouttext.setText(response.body().message);
                }
            }

            @Override
            public void onFailure(Call<about_class> call, Throwable t) {

            }
        });

    }



}
