/*
 * Robolectric tests for the playlist store and the two playlist screens. Each test starts with a
 * fake media store and an opened AdHelper database. Tests seed rows through put, then drive the
 * playlist tab of VideoPlayerActivity or PlayListShowActivity with clicks, dialogs and popup
 * menus. They check the adapters, the database rows and the intents started. The static reload
 * flags in MediaUtils are reset before each test, because static fields outlive a single test and
 * two assertions depend on them.
 */
package com.zenlavex.mediaplayer.hdplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.mediaplayer.hdplayer.Activity.PlayListShowActivity;
import com.zenlavex.mediaplayer.hdplayer.Activity.PlaylistVideoPlayActivity;
import com.zenlavex.mediaplayer.hdplayer.Activity.VideoPlayerActivity;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.CreatePlayList;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.RecentList;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.Video;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import app.helpers.AdHelper;
import app.res.IdRes;
import app.ui.fragments.PlaylistFragment;
import app.utils.MediaUtils;
import testing.FakeMediaStore;

@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {
    /**
     * Opened on the application context in setUp. put writes seed rows through it, and assertions
     * read rows back through it after UI actions.
     */
    AdHelper db;
    FakeMediaStore media;

    @Before
    public void setUp() {
        // Installed first because file() registers every seeded video in this store.
        media = FakeMediaStore.install();
        db = new AdHelper(RuntimeEnvironment.getApplication());
        db.open();
        // Both flags are static, so a value set by an earlier test would otherwise still be there.
        // Two tests assert on needPlaylistReload directly.
        MediaUtils.needPlaylistReload = false;
        MediaUtils.playlistCreated = false;
    }

    /**
     * Registers a video under Movies/ on external storage with the same duration value, 65000,
     * that put stores, plus a 1280x720 size. Tests also call it a second time with the same name
     * just to get that absolute path for comparisons.
     */
    String file(String name) {
        File f = new File(Environment.getExternalStorageDirectory(), "Movies/" + name);
        media.addVideo(f, 65000, 1280, 720);
        return f.getAbsolutePath();
    }

    /**
     * Creates the playlist row only when the name is new, so repeated calls add videos to an
     * existing playlist. Each video row stores the playlist name in its folder field, and rows are
     * looked up by that name. With no names given, it only makes sure the playlist exists.
     */
    void put(String playlist, String... names) {
        if (!MediaUtils.playlistExists(playlist, db)) {
            CreatePlayList p = new CreatePlayList();
            p.setName(playlist);
            db.insertPlaylist(p);
        }
        for (String n : names) {
            Video v = new Video();
            v.setPath(file(n));
            v.setFolder(playlist);
            v.setDuration("65000");
            db.insertVideo(v);
        }
    }

    /**
     * Runs every task queued on the main looper, so posted UI work finishes before the next click
     * or assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the most recent dialog and, unless text is null, types text into its playlist-name
     * field; the caller then clicks a button on the returned dialog.
     */
    static Dialog dialogWith(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (text != null) ((EditText) d.findViewById(IdRes.playlistEditText)).setText(text);
        return d;
    }

    /**
     * Idling first lets the list lay out and bind the row. Without it
     * findViewHolderForAdapterPosition can return null. The row's more button opens a popup
     * window, and item is clicked inside that popup's content view. The last idle lets the chosen
     * action's posted work complete.
     */
    static void rowMenu(RecyclerView list, int row, int item) {
        idle();
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(IdRes.more).performClick();
        idle();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(item).performClick();
        idle();
    }

    /**
     * setup takes the activity through create, start and resume. Page 2 of the pager holds the
     * playlist tab, and idling lets the fragment attach. If no PlaylistFragment is found, the
     * AssertionError gives a clear failure instead of a later null dereference.
     */
    PlaylistFragment playlistTab(ActivityController<VideoPlayerActivity> c) {
        c.setup();
        c.get().viewPager.setCurrentItem(2);
        idle();
        for (Object f : c.get().getSupportFragmentManager().getFragments())
            if (f instanceof PlaylistFragment) return (PlaylistFragment) f;
        throw new AssertionError("no playlist tab");
    }

    @Test
    public void storeRoundTrips() {
        put("Road", "a.mp4", "b.mp4");
        assertTrue(MediaUtils.playlistExists("Road", db));
        assertTrue(MediaUtils.isVideoInPlaylist(file("a.mp4"), "Road", db));
        assertFalse(MediaUtils.isVideoInPlaylist(file("c.mp4"), "Road", db));

        // Index 0 is Road because it is the only playlist at this point.
        CreatePlayList road = db.getAllPlaylists().get(0);
        // Renaming returns one changed row and carries the videos along: Road then has 0 videos
        // and Trip has both.
        assertEquals(1, db.updatePlaylistName(road.getId(), "Trip", "Road"));
        assertEquals(0, db.getPlaylistVideos("Road").size());
        assertEquals(2, db.getPlaylistVideos("Trip").size());

        // Removing a path drops only its playlist row, and the file check shows the media file
        // itself stays on disk.
        db.removeFromPlaylists(file("a.mp4"));
        assertEquals(1, db.getPlaylistVideos("Trip").size());
        assertTrue(new File(file("a.mp4")).exists());
        // Deleting a playlist also removes its video rows, so Trip has no videos left.
        db.deletePlaylist("Trip");
        assertEquals(0, db.getAllPlaylists().size());
        assertEquals(0, db.getPlaylistVideos("Trip").size());

        // /x/1.mp4 is inserted twice, yet the recents list holds two entries with /x/1.mp4 at
        // index 0, so a repeated path is stored once.
        for (String p : new String[]{"/x/1.mp4", "/x/2.mp4", "/x/1.mp4"}) {
            RecentList r = new RecentList();
            r.setVpath(p);
            db.insertRecent(r);
        }
        ArrayList<RecentList> recents = db.getRecents();
        assertEquals(2, recents.size());
        assertEquals("/x/1.mp4", recents.get(0).getVpath());
    }

    @Test
    public void playlistsTabCreatesRenamesSharesDeletes() {
        ActivityController<VideoPlayerActivity> c = Robolectric.buildActivity(VideoPlayerActivity.class);
        PlaylistFragment tab = playlistTab(c);
        // The database is empty here, so the tab starts on its no-data layout.
        assertEquals(View.VISIBLE, tab.noDataLayout.getVisibility());

        tab.createButton.performClick();
        // A name of only spaces is rejected and no row is written.
        dialogWith("   ").findViewById(IdRes.createBtn).performClick();
        assertEquals(0, db.getAllPlaylists().size());
        dialogWith("Road").findViewById(IdRes.createBtn).performClick();
        assertEquals(1, tab.playlistAdapter.getItemCount());
        assertEquals(View.GONE, tab.noDataLayout.getVisibility());
        // Creating Road a second time shows the already-exists toast and leaves a single row.
        tab.createButton.performClick();
        dialogWith("Road").findViewById(IdRes.createBtn).performClick();
        assertEquals(tab.getString(app.res.Strings.alredy_exist_this_name), ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.getAllPlaylists().size());

        // Road already exists, so this only adds a.mp4. These rows are written straight to the
        // database, and refreshPlaylists makes the adapter load them.
        put("Road", "a.mp4");
        put("Zoo", "z.mp4");
        tab.refreshPlaylists();
        // Row 0 is Road; the next assertions show the rename turns it into Trip and keeps its one
        // video.
        rowMenu(tab.playlistRecycler, 0, IdRes.rename);
        dialogWith("Trip").findViewById(IdRes.createBtn).performClick();
        assertEquals("Trip", tab.playlistAdapter.playlists.get(0).getName());
        assertEquals(1, db.getPlaylistVideos("Trip").size());

        // Zoo was loaded last, yet Trip's share carries Trip's own video.
        rowMenu(tab.playlistRecycler, 0, IdRes.share);
        // Share starts a chooser whose wrapped intent carries the video URIs as an EXTRA_STREAM
        // list.
        Intent chooser = shadowOf(c.get()).getNextStartedActivity();
        ArrayList<Uri> shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, shared.size());
        assertTrue(shared.get(0).getPath().endsWith("a.mp4"));

        // Deleting Trip through the confirm dialog leaves only Zoo, so one row remains in both the
        // database and the adapter.
        rowMenu(tab.playlistRecycler, 0, IdRes.delete);
        ShadowDialog.getLatestDialog().findViewById(IdRes.deleteBtn).performClick();
        assertEquals(1, db.getAllPlaylists().size());
        assertEquals(0, db.getPlaylistVideos("Trip").size());
        assertEquals(1, tab.playlistAdapter.getItemCount());
    }

    @Test
    public void playlistMadeElsewhereShowsWhenTabComesBack() {
        ActivityController<VideoPlayerActivity> c = Robolectric.buildActivity(VideoPlayerActivity.class);
        PlaylistFragment tab = playlistTab(c);
        // The tab is stopped before the playlist is written, so the change can only appear through
        // the reload on return. Setting the flag stands for another screen asking for that reload,
        // and the tab clears it after reloading.
        c.pause().stop();
        put("Road", "a.mp4");
        MediaUtils.needPlaylistReload = true;
        c.restart().resume();
        idle();
        assertEquals(1, tab.playlistAdapter.getItemCount());
        assertEquals(View.GONE, tab.noDataLayout.getVisibility());
        assertFalse(MediaUtils.needPlaylistReload);
    }

    @Test
    public void playlistScreenListsRemovesAndPlaysFromTappedRow() {
        put("Road", "a.mp4", "b.mp4", "c.mp4");
        // The playlist_Name extra picks which playlist the screen lists.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PlayListShowActivity.class).putExtra("playlist_Name", "Road");
        PlayListShowActivity screen = Robolectric.buildActivity(PlayListShowActivity.class, open).setup().get();
        idle();
        assertEquals("Road", ((TextView) screen.findViewById(IdRes.videoTitle)).getText().toString());
        assertEquals(3, screen.adapter.getItemCount());

        // Deleting row 0 removes a.mp4 from the adapter and the database. It also sets
        // needPlaylistReload so the playlist tab reloads later.
        rowMenu(screen.recyclerView, 0, IdRes.delete);
        ShadowDialog.getLatestDialog().findViewById(IdRes.deleteBtn).performClick();
        assertEquals(2, screen.adapter.getItemCount());
        assertEquals(2, db.getPlaylistVideos("Road").size());
        assertTrue(MediaUtils.needPlaylistReload);

        // After the removal the rows are b.mp4 and c.mp4. The list is rebound before the click,
        // and tapping row 1 passes position 1 and the c.mp4 path to the player.
        idle();
        screen.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = shadowOf((Activity) screen).getNextStartedActivity();
        assertEquals(PlaylistVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("videoPosition", -1));
        assertTrue(play.getStringExtra("videoPath").endsWith("c.mp4"));
    }

    @Test
    public void playlistVideoWithoutDurationOpensAndShowsItsInformation() {
        // This row has a path but no duration and is never added to the fake media store.
        // put("Road") with no names only creates the playlist.
        Video raw = new Video();
        raw.setPath(new File(Environment.getExternalStorageDirectory(), "Movies/raw.mp4").getAbsolutePath());
        raw.setFolder("Road");
        put("Road");
        db.insertVideo(raw);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PlayListShowActivity.class).putExtra("playlist_Name", "Road");
        PlayListShowActivity screen = Robolectric.buildActivity(PlayListShowActivity.class, open).setup().get();
        // On this screen the rename menu item opens an information dialog. The name comes from the
        // file name in the path, the duration is blank because none was stored, and the popup is
        // dismissed.
        rowMenu(screen.recyclerView, 0, IdRes.rename);
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("raw.mp4", ((TextView) info.findViewById(IdRes.name)).getText().toString());
        assertEquals("", ((TextView) info.findViewById(IdRes.duration)).getText().toString());
        assertFalse(screen.adapter.popupWindow.isShowing());
    }

    @Test
    public void playlistTabClosesItsDatabaseWhenDestroyed() {
        ActivityController<VideoPlayerActivity> c = Robolectric.buildActivity(VideoPlayerActivity.class);
        PlaylistFragment tab = playlistTab(c);
        // The database handle is captured before destroy so the test can check afterwards that
        // destroying the activity closed it. A playlist is created first so the tab has used its
        // database.
        SQLiteDatabase opened = tab.playlistDb.getWritableDatabase();
        tab.createButton.performClick();
        dialogWith("Road").findViewById(IdRes.createBtn).performClick();
        c.pause().stop().destroy();
        assertFalse(opened.isOpen());
    }

    @Test
    public void playlistScreenClosesItsDatabaseWhenDestroyed() {
        // Road is never created here, so the screen opens on a playlist with no rows.
        ActivityController<PlayListShowActivity> c = Robolectric.buildActivity(PlayListShowActivity.class, new Intent().putExtra("playlist_Name", "Road")).setup();
        SQLiteDatabase open = c.get().videoRepository.getWritableDatabase();
        c.destroy();
        assertFalse(open.isOpen());
    }
}
