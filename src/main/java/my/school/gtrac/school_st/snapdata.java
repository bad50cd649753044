/*
 * Retrofit GET to snapToRoads, passing a path string, an interpolate flag and a key as query
 * parameters.
 */
package my.school.gtrac.school_st;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface snapdata
{

    @GET("snapToRoads")
    Call<Example> snapped_data(@Query("path") String latlng, @Query("interpolate") boolean inter, @Query("key") String token);
}
