/*
 * Retrofit call posting four form fields to historyreplay_specific.php with a fixed header,
 * answered by a list of rest5.
 */
package my.school.gtrac.school_st;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RestInterface5 {
    /**
     * The Java names differ from the form keys: route_name goes out as route_id, and route_id as
     * route_type.
     */
    @FormUrlEncoded
    @POST("historyreplay_specific.php")
    @Headers("SchoolLotusGtrac:API_KEY_PLACEHOLDER")
    public Call<List<rest5>> historyreplay(@Field("route_id") String route_name,@Field("route_type") String route_id,
                                           @Field("date") String date,@Field("route_id2") String route_name2);

}
