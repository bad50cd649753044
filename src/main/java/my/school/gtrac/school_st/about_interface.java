/*
 * Retrofit calls to supportnumber.php and about.php; each posts one mobilenum field with a fixed
 * header and parses the reply as about_class.
 */
package my.school.gtrac.school_st;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface about_interface  {
    @FormUrlEncoded
    @POST("supportnumber.php")
    @Headers("SchoolLotusGtrac:API_KEY_PLACEHOLDER")
    public Call<about_class> Support(@Field("mobilenum") String mobile_num);
    @FormUrlEncoded
    @POST("about.php")
    @Headers("SchoolLotusGtrac:API_KEY_PLACEHOLDER")
    public Call<about_class> about(@Field("mobilenum") String mobile_num);


}
