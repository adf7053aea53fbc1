/*
 * Drives the start screen. onCreate wires three lists, moves legacy playlists into per-playlist
 * files and calls load. load asks the backend for this device and may store and activate a new
 * playlist; loadActivePlaylist then fetches the active playlist's channels, marks stored
 * favourites by name and hands them to showChannels, which builds the groups and restores the
 * saved group and channel. selectedMenu and channels are shared state: showGroup and showMenu set
 * them, and onContentClick reads them to decide whether a click toggles a favourite, activates a
 * playlist or records the last channel.
 */
package com.milatra.sxxl;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ListView;

import com.milatra.sxxl.model.Channel;
import com.milatra.sxxl.model.ChannelData;
import com.milatra.sxxl.model.Device;
import com.milatra.sxxl.model.Group;
import com.milatra.sxxl.model.Menu;
import com.milatra.sxxl.model.OldPlaylist;
import com.milatra.sxxl.model.Playlist;

import app.adapter.ChannelAdapter;
import app.adapter.FavoriteAdapter;
import app.adapter.GroupAdapter;
import app.adapter.MenuAdapter;
import app.adapter.PlaylistAdapter;
import app.storage.ApiClient;
import app.storage.ApiService;
import app.storage.PlaylistRepository;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The start screen: the menu, the groups of the active playlist and a content list that shows
 * the channels, the favourites or the playlists.
 */
public class MainActivity extends Activity {

    /**
     * Matched in onActivityResult, where a settings screen closed with RESULT_OK reloads from a
     * server address that may have changed.
     */
    public static final int REQUEST_SETTINGS = 1;

    /**
     * Index into groups of the group last shown, where 0 means all channels; showMenu reuses it
     * when the channel menu is picked again.
     */
    public int selectedGroupIndex;
    /**
     * Identifier of the menu entry whose rows the content list shows.
     */
    public String selectedMenu = "channels";
    public ApiService api;
    public PlaylistRepository repository;
    /**
     * Active playlist; it is null until loadActivePlaylist runs, and it stays null when no
     * playlist is active.
     */
    public Playlist playlist;
    public List<Channel> channels = new ArrayList<>();
    public List<Group> groups = new ArrayList<>();
    public List<Menu> menus = new ArrayList<>();
    public ListView menuList;
    public ListView groupList;
    public ListView contentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        menuList = findViewById(R.id.listMenu);
        groupList = findViewById(R.id.listGroups);
        contentList = findViewById(R.id.listContent);
        repository = new PlaylistRepository(this);

        menus.add(new Menu("channels", R.drawable.ic_menu_channels, getString(R.string.MenuChannels)));
        menus.add(new Menu("favorites", R.drawable.ic_menu_favorites, getString(R.string.MenuFavorites)));
        menus.add(new Menu("playlists", R.drawable.ic_menu_playlists, getString(R.string.MenuPlaylists)));
        menus.add(new Menu("settings", R.drawable.ic_menu_settings, getString(R.string.MenuSettings)));
        menuList.setAdapter(new MenuAdapter(menus, this));
        menuList.setOnItemClickListener((parent, view, position, id) -> showMenu(menus.get(position).getIdentifier()));
        // Saving the group index lets showChannels reopen this group on the next load.
        groupList.setOnItemClickListener((parent, view, position, id) -> {
            showGroup(position);
            playlist.setLastGroupIndex(position);
            repository.savePlaylist(playlist);
        });
        contentList.setOnItemClickListener((parent, view, position, id) -> onContentClick(position));

        // Playlists of the legacy single file move to their own files.
        long id = System.currentTimeMillis();
        for (OldPlaylist old : repository.loadOldPlaylists()) {
            Playlist migrated = new Playlist();
            migrated.setId(id++);
            migrated.setName(old.getName());
            migrated.setSource(old.getSource());
            repository.savePlaylist(migrated);
        }
        // Deleting the legacy file after the loop keeps later starts from migrating the same
        // entries again.
        repository.deleteLegacyFile();

        load();
    }

    /**
     * Asks the backend for this device, takes a new list it holds, then loads the active playlist.
     */
    public void load() {
        // The service is rebuilt on every load, so a server address changed in settings takes
        // effect.
        api = ApiClient.create(this);
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        api.fetchDevice(wifi.getConnectionInfo().getMacAddress(), deviceId).enqueue(new Callback<Device>() {
            @Override
            public void onResponse(Call<Device> call, Response<Device> response) {
                Device device = response.body();
                // A list is taken only when the backend flags it as new, gives a source and it
                // isn't stored yet; otherwise the current active playlist stays.
                if (device != null && device.isNewList() && device.getSource() != null && !isStored(device)) {
                    Playlist list = new Playlist();
                    // The playlist id is the device id, which is the value isStored compares on
                    // later starts.
                    list.setId((long) device.getId());
                    list.setName(device.getSource());
                    list.setSource(device.getSource());
                    repository.savePlaylist(list);
                    repository.activatePlaylist(list);
                }
                loadActivePlaylist();
            }

            @Override
            public void onFailure(Call<Device> call, Throwable t) {
                // A failed device call still loads whichever playlist is active.
                loadActivePlaylist();
            }
        });
    }

    /**
     * Whether the device's list is stored already, so that a new list is taken once and keeps its
     * favourites and positions on later starts.
     */
    public boolean isStored(Device device) {
        for (Playlist p : repository.loadAllPlaylists()) {
            // Both id and source must match, so a changed source under the same device id counts
            // as a new list.
            if (p.getId() == device.getId() && device.getSource().equals(p.getSource())) {
                return true;
            }
        }
        return false;
    }

    public void loadActivePlaylist() {
        playlist = repository.getActivePlaylist();
        if (playlist == null) {
            showChannels(new ArrayList<>());
            return;
        }
        api.fetchChannels(playlist.getSource()).enqueue(new Callback<List<Channel>>() {
            @Override
            public void onResponse(Call<List<Channel>> call, Response<List<Channel>> response) {
                // A response without a body, such as an error status, is treated like an empty
                // list.
                List<Channel> list = response.body() != null ? response.body() : new ArrayList<>();
                for (Channel channel : list) {
                    // Favourites are matched by channel name, so a channel whose name changes
                    // loses its mark; each channel scans every stored entry.
                    for (ChannelData data : playlist.getChannelDataList()) {
                        if (data.isFavorite() && data.getName().equals(channel.getName())) {
                            channel.setFavorite(true);
                        }
                    }
                }
                playlist.setChannelCount(list.size());
                repository.savePlaylist(playlist);
                showChannels(list);
            }

            @Override
            public void onFailure(Call<List<Channel>> call, Throwable t) {
                showChannels(new ArrayList<>());
            }
        });
    }

    /**
     * Fills the group list, all channels first, and opens the playlist's saved group and channel.
     */
    public void showChannels(List<Channel> list) {
        channels = list;
        // LinkedHashSet keeps each group name once, in order of first appearance; channels without
        // a group appear only under all channels.
        Set<String> names = new LinkedHashSet<>();
        for (Channel channel : channels) {
            if (channel.getGroup() != null) {
                names.add(channel.getGroup());
            }
        }
        groups = new ArrayList<>();
        // The all-channels entry is added only when there are channels, so index 0 holds it
        // whenever groups is non-empty.
        if (!channels.isEmpty()) {
            groups.add(new Group(getString(R.string.AllChannels)));
        }
        for (String name : names) {
            groups.add(new Group(name));
        }
        groupList.setAdapter(new GroupAdapter(groups, this));
        // A saved index beyond the new group count falls back to 0; for example, a saved 5 with
        // only 3 groups opens all channels.
        showGroup(playlist != null && playlist.getLastGroupIndex() < groups.size() ? playlist.getLastGroupIndex() : 0);
        if (playlist != null) {
            contentList.setItemChecked(playlist.getLastChannelIndex(), true);
            contentList.setSelection(playlist.getLastChannelIndex());
        }
    }

    /**
     * Shows the channels of one group; the first group holds them all.
     */
    public void showGroup(int index) {
        selectedGroupIndex = index;
        // Showing a group always switches the click mode back to channels.
        selectedMenu = "channels";
        List<Channel> shown = new ArrayList<>();
        for (Channel channel : channels) {
            // Index 0 keeps every channel. Any other index keeps the channels whose group equals
            // that entry's name, and a channel with a null group never matches.
            if (index == 0 || groups.get(index).getGroup().equals(channel.getGroup())) {
                shown.add(channel);
            }
        }
        groupList.setItemChecked(index, true);
        contentList.setAdapter(new ChannelAdapter(shown, this));
    }

    public void showMenu(String identifier) {
        // Settings opens a separate screen and leaves selectedMenu unchanged.
        if (identifier.equals("settings")) {
            startActivityForResult(new Intent(this, SettingsActivity.class), REQUEST_SETTINGS);
            return;
        }
        if (identifier.equals("channels")) {
            showGroup(selectedGroupIndex);
        } else if (identifier.equals("favorites")) {
            contentList.setAdapter(new FavoriteAdapter(channels, this));
        } else {
            contentList.setAdapter(new PlaylistAdapter(repository.loadAllPlaylists(), this));
        }
        // Recorded last, so onContentClick reads clicks against the list just shown.
        selectedMenu = identifier;
    }

    public void onContentClick(int position) {
        if (selectedMenu.equals("favorites")) {
            FavoriteAdapter adapter = (FavoriteAdapter) contentList.getAdapter();
            // The position indexes channels, the same list the favourites adapter was built from.
            adapter.setChannelFavorite(position, !channels.get(position).isFavorite());
            // syncFavorites writes the toggled state into the playlist's stored channel data by
            // name.
            repository.syncFavorites(channels, playlist);
            adapter.notifyDataSetChanged();
        } else if (selectedMenu.equals("playlists")) {
            // Activating and then reloading replaces channels and groups with those of the chosen
            // playlist.
            repository.activatePlaylist((Playlist) contentList.getItemAtPosition(position));
            loadActivePlaylist();
        } else {
            // A click in the channel list records the position within the shown group, and
            // showChannels restores that position.
            playlist.setLastChannelIndex(position);
            repository.savePlaylist(playlist);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted settings result reloads; cancelling keeps the current data.
        if (requestCode == REQUEST_SETTINGS && resultCode == RESULT_OK) {
            load();
        }
    }
}
