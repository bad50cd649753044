/*
 * Retrofit declaration of the history request: it posts the mobile number as the form field
 * mobilenum to notification.php and returns a list of list_data.
 */
package my.school.gtrac.school_st;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface list_interface {

    @Headers("SchoolLotusGtrac: YOUR_API_KEY")
    @FormUrlEncoded
    @POST("notification.php")
    Call<List<list_data>> historyreplay(
            @Field("mobilenum") String mobileNumber);
}
