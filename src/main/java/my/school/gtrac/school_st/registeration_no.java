/*
 * Retrofit interface for a form-encoded POST to login.php that sends mobilenum, mobilekey and
 * fromDevice with a fixed header and gets back a list of registeration_Class.
 */
package my.school.gtrac.school_st;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface registeration_no
{
    @FormUrlEncoded
    @POST("login.php")
    @Headers("SchoolLotusGtrac:API_KEY_PLACEHOLDER")
    Call<List<registeration_Class>> sendkey(@Field("mobilenum")String key, @Field("mobilekey") String senderid, @Field("fromDevice") String fromdevice);
}
