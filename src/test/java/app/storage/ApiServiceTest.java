/*
 * Runs the Retrofit API against a local stub server. The stub's address is written to the server
 * preference before ApiClient builds the service, so each test reaches the stub the same way the
 * app reaches its backend. Calls are made synchronously with execute, and the tests check the
 * parsed bodies of settings, device, channel, account, guide and movie responses.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import com.milatra.sxxl.R;
import com.milatra.sxxl.model.Channel;
import com.milatra.sxxl.model.Device;
import com.milatra.sxxl.xtream.model.XEpgList;
import com.milatra.sxxl.xtream.model.XInfo;
import com.milatra.sxxl.xtream.model.XMovieDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    StubServer stub;
    ApiService api;

    @Before
    public void start() throws Exception {
        stub = StubServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so ApiClient.create on the next line reads the stub's
        // address.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.PrefServerKey), stub.url()).commit();
        api = ApiClient.create(context);
    }

    @After
    public void stop() {
        // Stopping the stub after each test frees the server that start opened.
        stub.stop();
    }

    @Test
    public void backendAnswersSettingsDevicesAndChannels() throws Exception {
        assertEquals("1.0", api.fetchSettings().execute().body().getVersionName());

        // A known device already has a new list that points at the stub's demo playlist.
        Device known = api.fetchDevice("02:00:00:00:00:00", "demo-device").execute().body();
        assertEquals(1, known.getId());
        assertTrue(known.isNewList());
        assertEquals(stub.url() + "demo.m3u", known.getSource());
        // An unknown device is registered with the next id, active but with no list, and asking
        // again returns the same id.
        Device added = api.fetchDevice("aa:bb:cc:dd:ee:ff", "new-box").execute().body();
        assertEquals(2, added.getId());
        assertTrue(added.isActive());
        assertFalse(added.isNewList());
        assertNull(added.getSource());
        assertEquals(2, api.fetchDevice("aa:bb:cc:dd:ee:ff", "new-box").execute().body().getId());

        // The stub turns the playlist into four channel objects, and the third is checked field by
        // field.
        List<Channel> channels = api.fetchChannels(stub.url() + "demo.m3u").execute().body();
        assertEquals(4, channels.size());
        Channel weather = channels.get(2);
        assertEquals("Demo Weather", weather.getName());
        assertEquals("News", weather.getGroup());
        assertEquals("weather.demo", weather.getIdentifier());
        assertEquals(stub.url() + "logo.png", weather.getImage());
        assertEquals(stub.url() + "streams/weather.m3u8", weather.getSource());
        assertEquals(Integer.valueOf(3), weather.getNumber());
        // For a missing playlist the server answers 502, which execute reports through code rather
        // than by throwing.
        assertEquals(502, api.fetchChannels(stub.url() + "missing.m3u").execute().code());
    }

    @Test
    public void xtreamAnswersAccountEpgAndMovies() throws Exception {
        // The password is appended per call, so the same prefix serves both the right and the
        // wrong credentials.
        String account = stub.url() + "player_api.php?username=demo&password=";
        XInfo info = api.fetchXInfo(account + "secret").execute().body();
        assertEquals(Integer.valueOf(1), info.getXUserInfo().getAuth());
        assertEquals("Active", info.getXUserInfo().getStatus());
        assertEquals("1", info.getXUserInfo().getMaxConnections());
        assertEquals(stub.url(), "http://" + info.getXServerInfo().getUrl() + ":" + info.getXServerInfo().getPort() + "/");
        // The server's current timestamp is in seconds and must be within a minute of the test's
        // clock.
        assertTrue(Math.abs(info.getXServerInfo().getTimestampNow() - System.currentTimeMillis() / 1000) < 60);
        XInfo refused = api.fetchXInfo(account + "wrong").execute().body();
        assertEquals(Integer.valueOf(0), refused.getXUserInfo().getAuth());
        // Refused credentials give auth 0 and no server section.
        assertNull(refused.getXServerInfo());

        XEpgList epg = api.fetchEpg(account + "secret&action=get_short_epg&stream_id=1").execute().body();
        assertEquals(2, epg.getEpgListings().size());
        assertEquals("Morning News", epg.getEpgListings().get(0).getTitle());
        // Guide times stay strings and are compared as text.
        assertEquals("1796976000", epg.getEpgListings().get(0).getStartTimestamp());

        XMovieDetail movie = api.fetchMovie(account + "secret&action=get_vod_info&vod_id=7").execute().body().getXMovieDetail();
        assertEquals("Demo Movie", movie.getName());
        assertEquals("7.5", movie.getRating());
        assertEquals("01:30:00", movie.getDuration());
    }
}
