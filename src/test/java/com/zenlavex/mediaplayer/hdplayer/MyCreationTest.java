/*
 * Robolectric tests for the creations screen, whose three tabs each list the videos of one output
 * folder: compressed, trimmed and motion. setUp installs an empty FakeMediaStore, and each test
 * adds the files it needs before open() builds MyCreationActivity. list() takes a tab's fragment
 * by index and lays out its RecyclerView so rows get bound. The tests check filtering by folder,
 * the empty view, deletion through the consent result, tapping to play, recreated tab views,
 * unreadable metadata, and a delete request that fails.
 */
package com.zenlavex.mediaplayer.hdplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.mediaplayer.hdplayer.Activity.MyCreationActivity;
import com.zenlavex.mediaplayer.hdplayer.Activity.PlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;

import app.adapters.VideoListAdapter2;
import app.res.IdRes;
import app.res.Strings;
import testing.FakeMediaStore;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {
    FakeMediaStore store;
    File root = Environment.getExternalStorageDirectory();
    /** One result per tab, in tab order: Compressed, Trimmed, Motioned. */
    File[] results = {new File(root, "Download/VideoPlayer/VideoCompress/c.mp4"),
            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "VideoPlayer/VideoTrimmer/t.mp4"),
            new File(root, "Download/VideoPlayer/VideoMotion/m.mp4")};

    @Before
    public void setUp() {
        store = FakeMediaStore.install();
    }

    MyCreationActivity open() {
        return Robolectric.buildActivity(MyCreationActivity.class).setup().get();
    }

    static RecyclerView list(MyCreationActivity a, int tab) {
        // The fragment index is used as the tab index, so this relies on the fragments being added
        // in tab order.
        Fragment page = a.getSupportFragmentManager().getFragments().get(tab);
        RecyclerView r = page.requireView().findViewById(IdRes.trimmedRecycler);
        r.measure(0, 0);
        r.layout(0, 0, 1000, 2000);
        return r;
    }

    @Test
    public void eachTabListsOnlyItsFolder() {
        // other.mp4 lies outside every output folder and must appear in no tab.
        store.addVideo(new File(root, "Movies/other.mp4"), 1000, 640, 480);
        for (File f : results) store.addVideo(f, 2000, 640, 480);
        MyCreationActivity a = open();
        for (int tab = 0; tab < 3; tab++) {
            RecyclerView r = list(a, tab);
            assertEquals(1, r.getAdapter().getItemCount());
            VideoListAdapter2.VideoListViewHolder h = (VideoListAdapter2.VideoListViewHolder) r.findViewHolderForAdapterPosition(0);
            assertEquals(results[tab].getName(), h.titleText.getText().toString());
        }
    }

    @Test
    public void emptyFoldersShowTheEmptyView() {
        MyCreationActivity a = open();
        for (int tab = 0; tab < 3; tab++) {
            // The store is empty here, so each of the three pages must show its no-data view.
            View page = a.getSupportFragmentManager().getFragments().get(tab).requireView();
            assertEquals(View.VISIBLE, page.findViewById(IdRes.relativeNoData).getVisibility());
        }
    }

    @Test
    public void deleteRemovesFileAndRow() {
        // Each tab then deletes its single video in turn, using the same activity.
        for (File f : results) store.addVideo(f, 2000, 640, 480);
        MyCreationActivity a = open();
        for (int tab = 0; tab < 3; tab++) {
            RecyclerView r = list(a, tab);
            VideoListAdapter2 adapter = (VideoListAdapter2) r.getAdapter();
            ((VideoListAdapter2.VideoListViewHolder) r.findViewHolderForAdapterPosition(0)).moreButton.performClick();
            adapter.popupWindow.getContentView().findViewById(IdRes.delete).performClick();
            ShadowDialog.getLatestDialog().findViewById(IdRes.deleteBtn).performClick();
            store.confirmDelete();
            // The request code is read back so the RESULT_OK reaches the delete launcher the
            // activity registered.
            int code = shadowOf(a).getLastIntentSenderRequest().requestCode;
            a.getActivityResultRegistry().dispatchResult(code, Activity.RESULT_OK, new Intent());
            ShadowLooper.idleMainLooper();
            assertFalse(results[tab].exists());
            // The row is removed from the adapter as well, leaving the tab empty.
            assertEquals(0, adapter.getItemCount());
        }
    }

    @Test
    public void tapPlaysFromThatRow() {
        File older = new File(root, "Download/VideoPlayer/VideoCompress/a.mp4");
        store.addVideo(older, 1000, 640, 480);
        // a.mp4 is added first and c.mp4 second, and a.mp4 is expected at position 1, so the newer
        // file comes first.
        store.addVideo(results[0], 2000, 640, 480);
        MyCreationActivity a = open();
        list(a, 0).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(older.getAbsolutePath(), intent.getStringExtra("videoPath"));
        // The position extra is the tapped row's index in the list, here 1.
        assertEquals(1, intent.getIntExtra("videoPosition", -1));
    }

    @Test
    public void recreatedTabsListEachVideoOnce() {
        for (File f : results) store.addVideo(f, 2000, 640, 480);
        MyCreationActivity a = open();
        FragmentManager fm = a.getSupportFragmentManager();
        // The list is copied so the transactions cannot change the list being iterated.
        for (Fragment page : new ArrayList<>(fm.getFragments())) {
            fm.beginTransaction().detach(page).commitNow();
            fm.beginTransaction().attach(page).commitNow();
        }
        // A recreated view must not add its videos a second time: each tab still holds exactly
        // one.
        for (int tab = 0; tab < 3; tab++) assertEquals(1, list(a, tab).getAdapter().getItemCount());
    }

    @Test
    public void unreadableTrimmedFileIsStillListed() {
        store.addVideo(results[1], 2000, 640, 480);
        // Makes MediaMetadataRetriever throw for this path, so the file's metadata cannot be read.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(results[1].getAbsolutePath()), new IllegalArgumentException());
        assertEquals(1, list(open(), 1).getAdapter().getItemCount());
    }

    @Test
    public void failedDeleteRequestIsShown() {
        for (File f : results) store.addVideo(f, 2000, 640, 480);
        MyCreationActivity a = open();
        // Registering null for the MediaStore authority removes the fake provider, so the delete
        // request fails.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
        for (int tab = 0; tab < 3; tab++) {
            // Toasts are reset so each tab's check only sees the toast from its own delete.
            ShadowToast.reset();
            RecyclerView r = list(a, tab);
            ((VideoListAdapter2.VideoListViewHolder) r.findViewHolderForAdapterPosition(0)).moreButton.performClick();
            ((VideoListAdapter2) r.getAdapter()).popupWindow.getContentView().findViewById(IdRes.delete).performClick();
            ShadowDialog.getLatestDialog().findViewById(IdRes.deleteBtn).performClick();
            assertEquals(a.getString(Strings.somthing_went_wrong), ShadowToast.getTextOfLatestToast());
            // After a failed request the file is left in place.
            assertTrue(results[tab].exists());
        }
    }
}
