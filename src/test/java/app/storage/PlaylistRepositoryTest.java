/*
 * Exercises the playlist store on Robolectric's app files directory. The helpers build playlists
 * and channels whose ids and names make results easy to check. The tests cover saving and
 * activation, skipping a corrupt file, reading and deleting the legacy list, and syncing
 * favourites by channel name.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.milatra.sxxl.model.Channel;
import com.milatra.sxxl.model.ChannelData;
import com.milatra.sxxl.model.OldPlaylist;
import com.milatra.sxxl.model.Playlist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaylistRepositoryTest {

    Context context = RuntimeEnvironment.getApplication();
    PlaylistRepository repository = new PlaylistRepository(context);

    static Playlist playlist(long id) {
        Playlist playlist = new Playlist();
        playlist.setId(id);
        playlist.setName("List " + id);
        playlist.setSource("http://lists.test/" + id + ".m3u");
        return playlist;
    }

    static Channel channel(String name, boolean favorite) {
        Channel channel = new Channel();
        channel.setName(name);
        channel.setFavorite(favorite);
        return channel;
    }

    @Test
    public void savesActivatesAndDeletesPlaylists() {
        assertTrue(repository.loadAllPlaylists().isEmpty());
        repository.savePlaylist(playlist(1));
        repository.savePlaylist(playlist(2));
        assertEquals(2, repository.loadAllPlaylists().size());
        // Saving alone activates nothing.
        assertNull(repository.getActivePlaylist());

        // Activation is requested with a new object that carries the saved id.
        repository.activatePlaylist(playlist(2));
        assertEquals(Long.valueOf(2), repository.getActivePlaylist().getId());
        repository.activatePlaylist(playlist(1));
        Playlist active = repository.getActivePlaylist();
        assertEquals(Long.valueOf(1), active.getId());
        assertEquals("http://lists.test/1.m3u", active.getSource());
        // After activating playlist 1, exactly one playlist is active, so the earlier activation
        // of 2 was undone.
        assertEquals(1, repository.loadAllPlaylists().stream().filter(Playlist::isActive).count());

        repository.deletePlaylist(playlist(1));
        assertEquals(1, repository.loadAllPlaylists().size());
        // Deleting the active playlist leaves none active.
        assertNull(repository.getActivePlaylist());
    }

    @Test
    public void anUnreadablePlaylistFileIsSkipped() throws Exception {
        repository.savePlaylist(playlist(1));
        repository.savePlaylist(playlist(2));
        // A truncated JSON file beside two valid ones must not break listing or activation.
        Files.writeString(new File(context.getFilesDir(), "playlist/playlist_9.json").toPath(), "{\"id\":9,");

        repository.activatePlaylist(playlist(2));
        assertEquals(2, repository.loadAllPlaylists().size());
        assertEquals(Long.valueOf(2), repository.getActivePlaylist().getId());
    }

    @Test
    public void loadsAndDeletesTheLegacyFile() throws Exception {
        File legacy = new File(context.getFilesDir(), "playlist.json");
        assertTrue(repository.loadOldPlaylists().isEmpty());
        Files.writeString(legacy.toPath(), "not json");
        // A missing file and unparseable contents both yield an empty list.
        assertTrue(repository.loadOldPlaylists().isEmpty());

        // The extra field checks that unknown properties are ignored.
        Files.writeString(legacy.toPath(), "[{\"name\":\"Old\",\"source\":\"http://lists.test/old.m3u\",\"extra\":1}]");
        List<OldPlaylist> old = repository.loadOldPlaylists();
        assertEquals(1, old.size());
        assertEquals("Old", old.get(0).getName());
        assertEquals("http://lists.test/old.m3u", old.get(0).getSource());

        repository.deleteLegacyFile();
        assertFalse(legacy.exists());
    }

    @Test
    public void syncFavoritesUpdatesByNameAndAppendsOnlyNewFavourites() {
        Playlist playlist = playlist(3);
        ChannelData known = new ChannelData();
        known.setName("A");
        known.setFavorite(true);
        playlist.getChannelDataList().add(known);

        // A is known, so its flag is cleared; B is new and a favourite, so it is appended; C is
        // new but not a favourite, so it is left out.
        repository.syncFavorites(Arrays.asList(channel("A", false), channel("B", true), channel("C", false)), playlist);

        // syncFavorites saves the playlist, so the result is read back from storage.
        List<ChannelData> stored = repository.loadAllPlaylists().get(0).getChannelDataList();
        assertEquals(2, stored.size());
        assertEquals("A", stored.get(0).getName());
        assertFalse(stored.get(0).isFavorite());
        assertEquals("B", stored.get(1).getName());
        assertTrue(stored.get(1).isFavorite());
    }
}
