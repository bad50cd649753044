/*
 * Wraps one Retrofit instance for a base URL; every service made by createService sends its calls
 * there and decodes the replies with Gson.
 */
package my.school.gtrac.school_st;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services for one base URL. Replies are read with Gson, and callbacks run on
 * the main thread, as they do on a device.
 */
public class user {
    Retrofit retrofit;

    public user(String base_url) {
        // Callbacks are posted to the main looper, so under Robolectric they run only when that
        // looper is idled, which AppTest.await does.
        final Handler handler = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(base_url)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .build();
    }

    public <S> S createService(Class<S> serviceClass) {
        return retrofit.create(serviceClass);
    }
}
