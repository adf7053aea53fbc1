/*
 * Persists playlists through JsonFileStore as one JSON file each, named playlist_<id>.json, in a
 * playlist folder of the files directory. Activation rewrites every stored playlist so that only
 * the one with a matching id is flagged active, and getActivePlaylist scans the files again for
 * that flag. A root-level playlist.json holding a list of OldPlaylist can be read and deleted
 * separately. syncFavorites copies channel favourite flags into a playlist's ChannelData and then
 * saves it.
 */
package app.storage;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.milatra.sxxl.model.Channel;
import com.milatra.sxxl.model.ChannelData;
import com.milatra.sxxl.model.OldPlaylist;
import com.milatra.sxxl.model.Playlist;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlaylistRepository {

    public final Context context;
    public final JsonFileStore store;

    public static boolean matchesName(final String name, final Channel channel) {
        // Case-insensitive substring match, so "news" matches "World NEWS 24". A null channel name
        // throws.
        return channel.getName().toLowerCase().contains(name.toLowerCase());
    }

    /**
     * Clears the flag first, then sets it only when the ids are equal by equals. p is saved
     * whether or not it changed.
     */
    public void applyActiveFlag(final Playlist playlist, final Playlist p) {
        p.setActive(false);
        if (playlist.getId().equals(p.getId())) {
            p.setActive(true);
        }

        store.writeJson(
                "/playlist/",
                String.format("playlist_%s.json", p.getId()),
                p
        );
    }

    /**
     * An unreadable file gives null and is skipped, so callers see no null entries.
     */
    public static void loadPlaylist(final List<Playlist> playlists, final JsonFileStore store, final String name) {
        final String filename = "/playlist/" + name;
        // The filename's leading slash still resolves inside the store root, because File joins it
        // to the root path.
        final Playlist playlist = store.readJson(null, filename, Playlist.class, false);
        if (playlist != null) {
            playlists.add(playlist);
        }
    }

    public PlaylistRepository(Context context) {
        this.context = context;
        this.store = new JsonFileStore(context);
    }

    /**
     * Lade alte Playlist
     */
    public List<OldPlaylist> loadOldPlaylists() {
        final TypeFactory typeFactory = new ObjectMapper().getTypeFactory();
        final CollectionType playlistListType = typeFactory.constructCollectionType(List.class, OldPlaylist.class);
        final JsonFileStore store = new JsonFileStore(context);
        // Passing false means a missing file is not created. Null comes back in that case and is
        // turned into an empty list.
        final List<OldPlaylist> playlists = store.readTyped(null, "playlist.json", playlistListType, false);
        return playlists == null ? new ArrayList<>() : playlists;
    }

    public Playlist getActivePlaylist() {
        List<Playlist> playlists = loadAllPlaylists();

        final List<Playlist> active = new ArrayList<>();
        for (Playlist p : playlists) {
            if (p.isActive()) {
                active.add(p);
            }
        }
        // With several active playlists the first one listed wins, and File.list gives no fixed
        // order. Null means none is active.
        return !active.isEmpty() ? active.get(0) : null;
    }

    /*
     * Schreibe einzelnen Playlist
     */
    public void savePlaylist(Playlist playlist) {
        store.writeJson(
                "/playlist/",
                String.format("playlist_%s.json", playlist.getId()),
                playlist
        );
    }

    /**
     * Lade aktuelle Playlists
     */
    public List<Playlist> loadAllPlaylists() {
        final JsonFileStore store = new JsonFileStore(context);
        final List<Playlist> playlists = new ArrayList<>();

        final File dir = new File(store.rootPath + "/playlist/");

        // A missing playlist folder makes dir.list() return null, which gives an empty result.
        // Otherwise only names containing playlist_ are read.
        final List<String> filelist = dir.list()!=null
                ? Arrays.asList(dir.list((d, name) -> JsonFileStore.nameContains("playlist_", d, name)))
                : new ArrayList<String>();
        for (String name : filelist) {
            loadPlaylist(playlists, store, name);
        }

        return playlists;
    }

    /**
     * Aktiviere Playlist
     */
    public void activatePlaylist(Playlist playlist) {
        for (Playlist p : loadAllPlaylists()) {
            // Every stored playlist is rewritten, so after the loop only files whose id equals the
            // given playlist's id are marked active. If that playlist has no file, none is active.
            applyActiveFlag(playlist, p);
        }
    }

    /**
     * Lösche Playlist
     */
    public void deletePlaylist(Playlist playlist) {
        String path;
        try {
            path = context.getFilesDir().getCanonicalPath();
        } catch (IOException e) {
            path = context.getFilesDir().getAbsolutePath();
        }
        final String filename = String.format("playlist_%s.json", playlist.getId());

        // Lösche Playlist Datei
        final File file = new File(path + "/playlist/", filename);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Lösche alte Playlist Datei
     */
    public void deleteLegacyFile() {
        String path;
        try {
            path = context.getFilesDir().getCanonicalPath();
        } catch (IOException e) {
            path = context.getFilesDir().getAbsolutePath();
        }
        final File file = new File(path, "playlist.json");
        if (file.exists()) {
            file.delete();
        }
    }

    public void syncFavorites(List<Channel> channels, Playlist playlist) {

        List<ChannelData> playlistDataList = playlist.getChannelDataList();
        for (Channel channel : channels) {

            boolean found = false;
            // Every entry with an equal name is updated, not just the first, so duplicate names
            // stay consistent.
            for (int i = 0; i < playlistDataList.size(); i++) {

                if (playlistDataList.get(i).getName().equals(channel.getName())) {
                    playlist.getChannelDataList().get(i).setFavorite(channel.isFavorite());
                    found = true;
                }
            }

            // A missing entry is appended only for a favourite; a non-favourite channel with no
            // entry adds nothing. Example: channels A (favourite) and B (not) over entries [B
            // favourite] give [B not favourite, A favourite].
            if (channel.isFavorite() && !found) {
                ChannelData data = new ChannelData();
                data.setName(channel.getName());
                data.setFavorite(true);
                playlist.getChannelDataList().add(data);
            }
        }

        this.savePlaylist(playlist);
    }

}
