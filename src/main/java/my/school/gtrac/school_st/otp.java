/*
 * Retrofit declarations for two form POSTs with a fixed header. sendkey posts a number and message
 * to otp.php and reads an otpi. getBaseurl posts one message field to stxavierbaseurl.php and
 * reads a urrl.
 */
package my.school.gtrac.school_st;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface otp {

    @Headers("SchoolLotusGtrac:YOUR_API_KEY")
    @FormUrlEncoded
    @POST("otp.php")
    Call<otpi> sendkey (
            @Field("mobilenum") String m,
            @Field("message") String n
    );



    @Headers("SchoolLotusGtrac:YOUR_API_KEY")
    @FormUrlEncoded
    @POST("stxavierbaseurl.php")
    Call<urrl> getBaseurl (
            @Field("message") String m

    );

}
