package app.storage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.milatra.sxxl.R;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Creates the ApiService for the server address set in the settings screen.
 */
public class ApiClient {

    public static ApiService create(Context context) {
        // Read on every call, so a server changed in settings applies to the next create. Retrofit
        // rejects a base URL whose path doesn't end in '/'.
        String server = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.PrefServerKey), context.getString(R.string.DefaultServer));
        // Scalars comes first so the raw String body of fetchChannels is sent as text; results are
        // handed to the main thread.
        return new Retrofit.Builder()
                .baseUrl(server)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
