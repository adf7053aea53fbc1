package app.storage;

import com.milatra.sxxl.model.Channel;
import com.milatra.sxxl.model.Device;
import com.milatra.sxxl.model.Settings;
import com.milatra.sxxl.xtream.model.XEpgList;
import com.milatra.sxxl.xtream.model.XInfo;
import com.milatra.sxxl.xtream.model.XMovie;

import i.d_2;
import i.k0.a;
import i.k0.l;
import i.k0.p;
import i.k0.u;

import java.util.List;

/**
 * Declarative HTTP interface; the url-parameter methods take a full request URL instead of a
 * relative path.
 */
public interface ApiService {

    @i.k0.e_2("/api/device/settings")
    d_2<Settings> fetchSettings();

    @i.k0.e_2("/api/device/get/{macAddress}/{deviceId}")
    d_2<Device> fetchDevice(@p(value = "macAddress", encoded = true) String macAddress, @p("deviceId") String deviceId);

    @i.k0.e_2
    d_2<XInfo> fetchXInfo(@u String url);

    @i.k0.e_2
    d_2<XEpgList> fetchEpg(@u String url);

    @i.k0.e_2
    d_2<XMovie> fetchMovie(@u String url);

    /**
     * Channels are fetched by POST with the request body sent as a raw String.
     */
    @l("/api/device/get-channels")
    d_2<List<Channel>> fetchChannels(@a String body);

}
