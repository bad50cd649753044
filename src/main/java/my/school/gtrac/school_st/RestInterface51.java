/*
 * Retrofit call posting one veh_id form field to historyreplay_new.php; the reply is a list of
 * rest5 entries.
 */
package my.school.gtrac.school_st;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RestInterface51 {
    @FormUrlEncoded
    @POST("historyreplay_new.php")

    public Call<List<rest5>> historyreplay(@Field("veh_id") String route_name);

}
