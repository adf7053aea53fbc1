/*
 * Retrofit endpoint declarations for device settings, device lookup and channel download, plus
 * XInfo, XEpgList and XMovie responses fetched from full URLs built by the caller.
 */
package app.storage;

import com.milatra.sxxl.model.Channel;
import com.milatra.sxxl.model.Device;
import com.milatra.sxxl.model.Settings;
import com.milatra.sxxl.xtream.model.XEpgList;
import com.milatra.sxxl.xtream.model.XInfo;
import com.milatra.sxxl.xtream.model.XMovie;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

import java.util.List;

public interface ApiService {

    @GET("/api/device/settings")
    Call<Settings> fetchSettings();

    /**
     * The MAC segment is marked encoded, so Retrofit inserts it without percent-escaping, while
     * deviceId is escaped.
     */
    @GET("/api/device/get/{macAddress}/{deviceId}")
    Call<Device> fetchDevice(@Path(value = "macAddress", encoded = true) String macAddress, @Path("deviceId") String deviceId);

    @GET
    Call<XInfo> fetchXInfo(@Url String url);

    @GET
    Call<XEpgList> fetchEpg(@Url String url);

    @GET
    Call<XMovie> fetchMovie(@Url String url);

    @POST("/api/device/get-channels")
    Call<List<Channel>> fetchChannels(@Body String body);

}
