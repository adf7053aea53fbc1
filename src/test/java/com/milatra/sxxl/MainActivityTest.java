/*
 * Robolectric tests that run MainActivity against a fresh StubServer for each test and check its
 * lists, the clicks on them, and what it stores. start() points the server preference at the stub
 * and fixes the platform's ANDROID_ID. launch() builds the activity and waits for its answers.
 * Each test then reads rows through the list adapters and checks stored state through a
 * PlaylistRepository on the same application context. The preference is read when the activity
 * loads, so pointAt must run before launch() or before a reload.
 */
package com.milatra.sxxl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.milatra.sxxl.model.Channel;
import com.milatra.sxxl.model.Playlist;

import app.adapter.ChannelAdapter;
import app.adapter.FavoriteAdapter;
import app.storage.PlaylistRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The repository shares the application context with the activity, so tests can check what the
     * activity has saved.
     */
    Context context = RuntimeEnvironment.getApplication();
    PlaylistRepository repository = new PlaylistRepository(context);
    /**
     * A new server for each test, so devices it registers in memory don't carry into the next
     * test.
     */
    StubServer stub;

    @Before
    public void start() throws Exception {
        stub = StubServer.start();
        pointAt(stub.url());
        // Gives ANDROID_ID the same value in every test.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "demo-device");
    }

    @After
    public void stop() {
        stub.stop();
    }

    void pointAt(String server) {
        // commit() writes synchronously, so the new server is in place before the next launch or
        // reload reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.PrefServerKey), server).commit();
    }

    /**
     * Runs the main looper until the backend's answers have been shown.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep, which lets the server threads answer, then draining
        // the main looper to run the callbacks they posted. That is about five seconds in all; if
        // the condition is still false, the final assert fails the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static MainActivity launch() throws InterruptedException {
        // setup() runs the activity through create, start and resume; the group list gets an
        // adapter even when the server can't be reached, as the settings test shows with a count
        // of 0.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.groupList.getAdapter() != null);
        return activity;
    }

    static List<String> names(ListAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Any item that is neither a Channel nor a Group throws ClassCastException here.
            names.add(item instanceof Channel ? ((Channel) item).getName() : ((com.milatra.sxxl.model.Group) item).getGroup());
        }
        return names;
    }

    static View row(MainActivity activity, int position) {
        // A null convertView builds a fresh row, so the check doesn't depend on which rows are
        // laid out.
        return activity.contentList.getAdapter().getView(position, null, activity.contentList);
    }

    static int icon(View playlistRow) {
        return shadowOf(((ImageView) playlistRow.findViewById(R.id.imgList)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startShowsTheDeviceListAndMigratesLegacyPlaylists() throws Exception {
        File legacy = new File(context.getFilesDir(), "playlist.json");
        // A legacy file with one playlist whose source is the stub's kids.m3u.
        Files.writeString(legacy.toPath(), "[{\"name\":\"Kids\",\"source\":\"" + stub.url() + "kids.m3u\"}]");

        MainActivity activity = launch();

        assertEquals(4, activity.menuList.getAdapter().getCount());
        assertEquals(List.of("All channels", "News", "Sports", "Movies"), names(activity.groupList.getAdapter()));
        assertEquals(List.of("Demo News", "Demo Sport", "Demo Weather", "Demo Cinema"), names(activity.contentList.getAdapter()));
        // Migration deletes the legacy file and stores its entry beside the device's own list,
        // which gives two playlists; the device's list, id 1, stays active with its four channels.
        assertFalse(legacy.exists());
        assertEquals(2, repository.loadAllPlaylists().size());
        Playlist active = repository.getActivePlaylist();
        assertEquals(Long.valueOf(1), active.getId());
        assertEquals(Integer.valueOf(4), active.getChannelCount());
    }

    @Test
    public void aGroupFiltersChannelsAndTheFirstShowsAll() throws Exception {
        MainActivity activity = launch();
        TextView group = row(activity, 0).findViewById(R.id.textGroupName);
        // With all channels shown, each row carries its group label; the first row is in News.
        assertEquals(View.VISIBLE, group.getVisibility());
        assertEquals("News", group.getText().toString());

        // Position 1 is News, so only its two channels remain, their shared group label is hidden,
        // and the index is saved on the active playlist.
        activity.groupList.performItemClick(null, 1, 1);
        assertEquals(1, activity.selectedGroupIndex);
        assertEquals(List.of("Demo News", "Demo Weather"), names(activity.contentList.getAdapter()));
        assertEquals(View.INVISIBLE, row(activity, 0).findViewById(R.id.textGroupName).getVisibility());
        assertEquals(Integer.valueOf(1), repository.getActivePlaylist().getLastGroupIndex());

        // Position 0, "All channels", brings back all four.
        activity.groupList.performItemClick(null, 0, 0);
        assertEquals(4, activity.contentList.getAdapter().getCount());

        // The next start opens at the group saved last.
        activity.groupList.performItemClick(null, 2, 2);
        // After Sports, position 2, a new activity opens on that group and shows only Demo Sport.
        assertEquals(List.of("Demo Sport"), names(launch().contentList.getAdapter()));
    }

    @Test
    public void aToggledFavouriteIsStoredAndFlaggedOnTheNextStart() throws Exception {
        MainActivity activity = launch();
        activity.menuList.performItemClick(null, 1, 1);
        // Menu row 1 lists the channels, and row 1 there is Demo Sport, whose favourite flag the
        // click toggles on.
        activity.contentList.performItemClick(null, 1, 1);

        assertTrue(repository.getActivePlaylist().getChannelDataList().stream()
                .anyMatch(data -> data.getName().equals("Demo Sport") && data.isFavorite()));
        MainActivity next = launch();
        assertTrue(next.channels.get(1).isFavorite());
        assertFalse(next.channels.get(0).isFavorite());
    }

    @Test
    public void aPickedPlaylistBecomesActiveAndShowsItsChannels() throws Exception {
        MainActivity activity = launch();
        Playlist kids = new Playlist();
        kids.setId(5L);
        kids.setName("Kids");
        kids.setSource(stub.url() + "kids.m3u");
        // Saved while the activity runs, so it shows up when the playlists are listed next.
        repository.savePlaylist(kids);

        activity.menuList.performItemClick(null, 2, 2);
        ListAdapter playlists = activity.contentList.getAdapter();
        assertEquals(2, playlists.getCount());
        // The order of the two playlists isn't fixed, so the test finds the position of id 5; the
        // other row holds the active list.
        int position = ((Playlist) playlists.getItem(0)).getId() == 5L ? 0 : 1;
        View active = row(activity, 1 - position);
        assertEquals("4 channels", ((TextView) active.findViewById(R.id.textChannelCount)).getText().toString());
        assertEquals(R.drawable.ic_playlist_check, icon(active));
        assertEquals(R.drawable.ic_list, icon(row(activity, position)));
        activity.contentList.performItemClick(null, position, position);

        // The chosen playlist loads asynchronously; the adapter changes from the playlist list
        // back to a ChannelAdapter once its channels are shown.
        waitFor(() -> activity.contentList.getAdapter() instanceof ChannelAdapter);
        assertEquals(Long.valueOf(5), repository.getActivePlaylist().getId());
        assertEquals(List.of("Demo Kids"), names(activity.contentList.getAdapter()));
    }

    /**
     * Binds a row to a channel with a logo, then reuses it for one without.
     */
    static void assertRecycledRowDropsTheLogo(ArrayAdapter<Channel> adapter, int logoId, ViewGroup parent) throws InterruptedException {
        View view = adapter.getView(0, null, parent);
        ImageView logo = view.findViewById(logoId);
        // The logo loads asynchronously, so the test waits for it before reusing the row.
        waitFor(() -> logo.getDrawable() != null);
        // Passing the same view as convertView rebinds it to a channel with no logo, and the
        // earlier drawable must be cleared.
        adapter.getView(1, view, parent);
        assertNull(logo.getDrawable());
    }

    @Test
    public void aRecycledRowDropsTheEarlierChannelsLogo() throws Exception {
        MainActivity activity = launch();
        // A bare Channel has no logo, so it is the second binding in the helper.
        List<Channel> channels = List.of(activity.channels.get(0), new Channel());
        assertRecycledRowDropsTheLogo(new ChannelAdapter(channels, activity), R.id.imageViewChannelLogo, activity.contentList);
        assertRecycledRowDropsTheLogo(new FavoriteAdapter(channels, activity), R.id.imageViewFavLogo, activity.contentList);
    }

    @Test
    public void settingsOpenAndTheAppReloadsOnTheirResult() throws Exception {
        StubServer gone = StubServer.start();
        // A server that has been started and stopped leaves a URL where nothing answers, so the
        // load fails and both lists stay empty.
        gone.stop();
        pointAt(gone.url());
        MainActivity activity = launch();
        assertEquals(0, activity.groupList.getAdapter().getCount());
        assertEquals(0, activity.contentList.getAdapter().getCount());

        // Menu row 3 starts SettingsActivity for a result.
        activity.menuList.performItemClick(null, 3, 3);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), started.intent.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started.intent).setup().get();
        // The settings screen has already set RESULT_OK once setup() finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());

        pointAt(stub.url());
        // The live server is set before the result is delivered, so the reload the result triggers
        // fetches the four channels.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitFor(() -> activity.contentList.getAdapter().getCount() == 4);
    }
}
