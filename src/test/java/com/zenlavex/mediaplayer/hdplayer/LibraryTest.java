/*
 * Robolectric tests that drive the video library screen against a fake media store: the video
 * list, folder counts and search, playlists, deletion, the information dialog, and rows that have
 * no duration. setUp fills the store with three videos, two under Movies and one under
 * DCIM/Camera, and then builds VideoPlayerActivity. Tests reach rows through list(), which lays a
 * RecyclerView out so its view holders exist. menu() opens a row's popup item and returns the
 * dialog that item leads to. Deletion goes through the store's confirmDelete and a result
 * dispatched to the activity, and some tests build adapters directly to bind rows by hand.
 */
package com.zenlavex.mediaplayer.hdplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.mediaplayer.hdplayer.Activity.FolderVideoActivity;
import com.zenlavex.mediaplayer.hdplayer.Activity.VideoPlayerActivity;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.RecentList;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.Video;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.VideoList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.adapters.RecentAdapter;
import app.adapters.ToolAdapter;
import app.adapters.VideoAdapter;
import app.adapters.VideoListAdapter;
import app.adapters.VideoListAdapter2;
import app.helpers.AdHelper;
import app.res.IdRes;
import app.ui.fragments.FolderFragment;
import testing.FakeMediaStore;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    FakeMediaStore store;
    /**
     * Every path is built under the external storage directory, so the parent folder of each file
     * (Movies, Camera) is what the lists show as its folder.
     */
    File root = Environment.getExternalStorageDirectory();
    File clip = new File(root, "Movies/clip.mp4");
    /**
     * Built in setUp and shared by the list() and menu() helpers.
     */
    VideoPlayerActivity activity;

    @Before
    public void setUp() {
        // The store is installed and filled before the activity is built, so the rows are already
        // there when the activity first loads its lists.
        store = FakeMediaStore.install();
        // Duration is in milliseconds: 65000 ms is 65 s, which the list shows as 01:05.
        store.addVideo(clip, 65000, 1280, 720);
        store.addVideo(new File(root, "Movies/trip.mp4"), 3000, 640, 480);
        store.addVideo(new File(root, "DCIM/Camera/cam.mp4"), 1000, 320, 240);
        activity = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
    }

    RecyclerView list(int id) {
        RecyclerView r = activity.findViewById(id);
        // A RecyclerView binds no view holders until it is measured and laid out; a spec of 0 is
        // UNSPECIFIED, and the 1000 x 2000 layout is tall enough for all three rows, so
        // findViewHolderForAdapterPosition does not return null.
        r.measure(0, 0);
        r.layout(0, 0, 1000, 2000);
        return r;
    }

    /** Opens the row menu of the first video (clip.mp4, the oldest: newest come first). */
    View menu(int item) {
        RecyclerView r = list(IdRes.recyclerviewVideo);
        // Position 2 is the last of the three rows.
        VideoListAdapter.ViewHolder h = (VideoListAdapter.ViewHolder) r.findViewHolderForAdapterPosition(2);
        h.moreButton.performClick();
        ((VideoListAdapter) r.getAdapter()).popupWindow.getContentView().findViewById(item).performClick();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void allVideosListed() {
        RecyclerView r = list(IdRes.recyclerviewVideo);
        // Three videos were added in setUp, and each one gets its own row.
        assertEquals(3, r.getAdapter().getItemCount());
        VideoListAdapter.ViewHolder h = (VideoListAdapter.ViewHolder) r.findViewHolderForAdapterPosition(2);
        assertEquals("clip.mp4", h.titleText.getText().toString());
        // The folder column shows only the parent directory's name, not the full path.
        assertEquals("Movies", h.folderText.getText().toString());
        assertEquals("01:05", h.durationText.getText().toString());
        assertEquals("1280 x 720", h.resolutionText.getText().toString());
    }

    @Test
    public void foldersCountedFilteredAndOpened() {
        RecyclerView r = list(IdRes.folderRecyclerview);
        // Two folders are listed, Movies and the one that holds cam.mp4, and Movies at position 1
        // reports a count of 2.
        assertEquals(2, r.getAdapter().getItemCount());
        TextView title = r.findViewHolderForAdapterPosition(1).itemView.findViewById(IdRes.titleMain);
        TextView count = r.findViewHolderForAdapterPosition(1).itemView.findViewById(IdRes.videoNumber);
        assertEquals("Movies 2", title.getText() + " " + count.getText());

        VideoPlayerActivity.searchMainPageIcon.performClick();
        assertEquals(View.VISIBLE, VideoPlayerActivity.searchLayout.getVisibility());
        // setText alone filters the list, with no submit step, and the upper-case "CAM" still
        // leaves the camera folder, so the match ignores case.
        VideoPlayerActivity.searchEdit.setText("CAM");
        assertEquals(1, r.getAdapter().getItemCount());
        VideoPlayerActivity.searchEdit.setText("zzz");
        // A query that matches no folder shows the NoDataSearch view instead of an empty list.
        assertEquals(View.VISIBLE, activity.findViewById(IdRes.NoDataSearch).getVisibility());
        VideoPlayerActivity.cancelSearchIcon.performClick();
        assertEquals(2, r.getAdapter().getItemCount());
        assertEquals(View.GONE, VideoPlayerActivity.searchLayout.getVisibility());

        // The adapter changed when the search was cancelled, so the list is laid out again before
        // position 1 is read.
        r.measure(0, 0);
        r.layout(0, 0, 1000, 2000);
        r.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The click starts FolderVideoActivity, and the captured intent is replayed to build that
        // screen with the same extras.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Activity folder = Robolectric.buildActivity(FolderVideoActivity.class, intent).setup().get();
        RecyclerView videos = folder.findViewById(IdRes.folderListRecyclerview);
        assertEquals(2, videos.getAdapter().getItemCount());
    }

    @Test
    public void addToNewAndExistingPlaylist() {
        View picker = menu(IdRes.playList);
        picker.findViewById(IdRes.add_playlist).performClick();
        View create = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // A click with the name field still empty must not create a playlist.
        create.findViewById(IdRes.createBtn).performClick();
        // AdHelper is a second handle on the playlist storage, used to read back what the dialog
        // wrote.
        AdHelper db = new AdHelper(activity);
        assertTrue(db.getAllPlaylists().isEmpty());
        ((EditText) create.findViewById(IdRes.playlistEditText)).setText("Fav");
        create.findViewById(IdRes.createBtn).performClick();
        assertEquals("Fav", db.getAllPlaylists().get(0).getName());
        // Pressing create again with the same name keeps one playlist and shows the already-exists
        // toast.
        create.findViewById(IdRes.createBtn).performClick();
        assertEquals(1, db.getAllPlaylists().size());
        assertEquals(activity.getString(app.res.Strings.alredy_exist_this_name), ShadowToast.getTextOfLatestToast());

        // Adding the same video to Fav twice stores it only once; the second attempt shows the
        // already-exists toast.
        for (int i = 0; i < 2; i++) {
            // The row menu is opened again on each pass, and position 0 is Fav, the only playlist.
            RecyclerView playlists = menu(IdRes.playList).findViewById(IdRes.playListRecyclerView);
            playlists.measure(0, 0);
            playlists.layout(0, 0, 1000, 1000);
            playlists.findViewHolderForAdapterPosition(0).itemView.performClick();
        }
        assertEquals(1, db.getPlaylistVideos("Fav").size());
        assertEquals(clip.getAbsolutePath(), db.getPlaylistVideos("Fav").get(0).getPath());
        assertEquals(activity.getString(app.res.Strings.alredy_exist_this_video), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRemovesFileAndRow() {
        menu(IdRes.delete).findViewById(IdRes.deleteBtn).performClick();
        // After the confirm button the file still exists, because removal waits for the consent
        // request to be answered.
        assertTrue(clip.exists());
        store.confirmDelete();
        // The delete goes through an IntentSender request, and its request code is read back so
        // the result reaches the launcher the activity registered.
        int code = shadowOf(activity).getLastIntentSenderRequest().requestCode;
        activity.getActivityResultRegistry().dispatchResult(code, Activity.RESULT_OK, new Intent());
        // Runs the work posted after the result, such as removing the row.
        ShadowLooper.idleMainLooper();
        assertFalse(clip.exists());
        assertEquals(0, store.count(clip.getAbsolutePath()));
        assertEquals(2, list(IdRes.recyclerviewVideo).getAdapter().getItemCount());
    }

    @Test
    public void informationShowsValues() {
        View info = menu(IdRes.information);
        // Expected texts, listed in the same order as ids below.
        String[] expected = {"clip.mp4", clip.getAbsolutePath(), "2.00 KB", "01:05", "1280 x 720"};
        int[] ids = {IdRes.name, IdRes.path, IdRes.size, IdRes.duration, IdRes.resolution};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], ((TextView) info.findViewById(ids[i])).getText().toString());
        }
        // The date is only checked for being non-empty, since it depends on the file's time.
        assertFalse(((TextView) info.findViewById(IdRes.date)).getText().toString().isEmpty());
    }

    @Test
    public void recycledRowOfVideoWithoutDurationShowsNone() {
        String raw = new File(root, "Movies/raw.mp4").getAbsolutePath();
        // raw.mp4 has a null duration, while clip.mp4 has its raw millisecond value "65000".
        ArrayList<Object> lists = new ArrayList<>(Arrays.asList(new VideoList(clip.getAbsolutePath(), "65000"), new VideoList(raw, null)));
        ArrayList<Object> videos = new ArrayList<>(), recents = new ArrayList<>();
        for (String path : new String[]{clip.getAbsolutePath(), raw}) {
            Video v = new Video();
            v.setPath(path);
            videos.add(v);
            RecentList r = new RecentList();
            r.setVpath(path);
            // RecentList holds a duration that is already formatted, unlike VideoList's
            // millisecond string.
            r.setVduration(path.equals(raw) ? null : "01:05");
            recents.add(r);
        }
        // Five adapters get the same two rows, a timed one and one without duration; the
        // "VideoTrim22" argument is passed as it stands.
        RecyclerView.Adapter<?>[] adapters = {new VideoListAdapter(activity, lists, null, null), new VideoListAdapter2(activity, lists, null),
                new ToolAdapter(activity, lists, "VideoTrim22"), new RecentAdapter(activity, recents), new VideoAdapter(activity, videos, null, null, null)};
        for (RecyclerView.Adapter a : adapters) {
            // One view holder is bound twice to imitate recycling: the second bind must clear the
            // 01:05 left by the first instead of keeping it.
            RecyclerView.ViewHolder h = a.createViewHolder(new FrameLayout(activity), 0);
            // The duration view is taken before binding, so both asserts read the same TextView.
            TextView duration = h.itemView.findViewById(IdRes.duration);
            a.bindViewHolder(h, 0);
            assertEquals("01:05", duration.getText().toString());
            a.bindViewHolder(h, 1);
            assertEquals("", duration.getText().toString());
        }
    }

    @Test
    public void informationOfVideoWithoutDurationLeavesItEmpty() {
        ArrayList<Object> videos = new ArrayList<>(Arrays.asList(new VideoList(root + "/raw.mp4", null)));
        VideoListAdapter2 a = new VideoListAdapter2(activity, videos, null);
        // The popup is opened directly on the adapter, anchored to the video list.
        a.showPopupMenu(0, activity.findViewById(IdRes.recyclerviewVideo));
        // The rename item opens a dialog whose name and duration fields are read below.
        a.popupWindow.getContentView().findViewById(IdRes.rename).performClick();
        View info = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("raw.mp4", ((TextView) info.findViewById(IdRes.name)).getText().toString());
        assertEquals("", ((TextView) info.findViewById(IdRes.duration)).getText().toString());
        // Picking an item also dismisses the popup.
        assertFalse(a.popupWindow.isShowing());
    }

    @Test
    public void recreatedFolderViewLeavesTheOldViewUnfiltered() {
        FragmentManager fm = activity.getSupportFragmentManager();
        FolderFragment folders = null;
        // The FolderFragment is found by type among the attached fragments.
        for (Object f : fm.getFragments()) if (f instanceof FolderFragment) folders = (FolderFragment) f;
        // The view from before the recreation is kept so it can be compared afterwards.
        View oldEmpty = folders.noDataLayout;
        int shown = oldEmpty.getVisibility();
        // Detaching and then attaching again destroys and recreates the fragment's view, and
        // noDataLayout then refers to the new view.
        fm.beginTransaction().detach(folders).commitNow();
        fm.beginTransaction().attach(folders).commitNow();
        VideoPlayerActivity.searchEdit.setText("zzz");
        assertEquals(View.VISIBLE, folders.noDataLayout.getVisibility());
        // Searching must update only the current view; the old, detached one keeps the visibility
        // it had.
        assertEquals(shown, oldEmpty.getVisibility());
    }

    /**
     * Keeps the last cursor that query returned, so a test can check that the caller closed it.
     */
    public static class Store extends FakeMediaStore {
        Cursor last;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return last = super.query(uri, projection, selection, args, sortOrder);
        }
    }

    @Test
    public void emptyFolderClosesItsCursorAndDatabase() {
        // Registered under the MediaStore authority with no videos, so whatever folder the screen
        // asks for is empty.
        Store empty = Robolectric.buildContentProvider(Store.class).create(MediaStore.AUTHORITY).get();
        // The extras "id" and "FolderFunction" are given exactly as the folder screen reads them.
        Intent open = new Intent().putExtra("id", "1").putExtra("FolderFunction", "VideoPlayer22");
        ActivityController<FolderVideoActivity> c = Robolectric.buildActivity(FolderVideoActivity.class, open).setup();
        assertTrue(empty.last.isClosed());
        // The database is opened before destroy so the test can see that destroying the activity
        // closed it.
        SQLiteDatabase db = c.get().dbHelper.getWritableDatabase();
        c.destroy();
        assertFalse(db.isOpen());
    }
}
