/*
 * Retrofit declaration of the login request. It form-posts mobilenum, mobilekey and fromDevice to
 * login.php with a fixed header, and the reply is a list of login_response records.
 */
package my.school.gtrac.school_st;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface login_interface {

    @Headers("SchoolLotusGtrac:YOUR_API_KEY")
    @FormUrlEncoded
    @POST("login.php")
    Call<List<login_response>> login (
            @Field("mobilenum") String m ,
            @Field("mobilekey") String n,
            @Field("fromDevice") String o
    );

}
