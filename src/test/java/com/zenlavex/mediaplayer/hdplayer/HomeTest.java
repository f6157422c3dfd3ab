/*
 * Tests MainActivity under Robolectric: the target screens and FolderFunction extras of its
 * buttons, the permissions it asks for by SDK level, back handling, and the recents section. The
 * last test plays two videos from a fake media store through VideoPlayerActivity. It then checks
 * the recents list on home, the intent a recent item starts and what RecentPlayerActivity shows
 * for it.
 */
package com.zenlavex.mediaplayer.hdplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.mediaplayer.hdplayer.Activity.LanguageActivity;
import com.zenlavex.mediaplayer.hdplayer.Activity.MainActivity;
import com.zenlavex.mediaplayer.hdplayer.Activity.MyCreationActivity;
import com.zenlavex.mediaplayer.hdplayer.Activity.RecentPlayerActivity;
import com.zenlavex.mediaplayer.hdplayer.Activity.VideoPlayerActivity;
import com.zenlavex.mediaplayer.hdplayer.Activity.VideoSelectActivity;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.VideoList;
import com.zenlavex.mediaplayer.hdplayer.Theme.ThemeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import app.adapters.RecentAdapter;
import app.res.IdRes;
import app.res.Strings;
import app.utils.MediaUtils;
import testing.FakeMediaStore;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    MainActivity home() {
        // Video read access is granted before setup, unlike in the permission test, which starts
        // without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static RecyclerView laidOut(RecyclerView r) {
        // measure(0, 0) passes UNSPECIFIED specs; the explicit layout to 1000 by 2000 then makes
        // the RecyclerView bind holders, which findViewHolderForAdapterPosition needs.
        r.measure(0, 0);
        r.layout(0, 0, 1000, 2000);
        return r;
    }

    @Test
    public void eachButtonOpensItsScreen() {
        MainActivity home = home();
        int[] ids = {IdRes.videoPlayer, IdRes.myCreation, IdRes.theme, IdRes.languageIcon, IdRes.videoTrim, IdRes.videoCompressor, IdRes.videoMotion};
        Class<?>[] screens = {VideoPlayerActivity.class, MyCreationActivity.class, ThemeActivity.class, LanguageActivity.class,
                VideoSelectActivity.class, VideoSelectActivity.class, VideoSelectActivity.class};
        // Parallel to ids and screens: only the three VideoSelectActivity buttons carry a
        // FolderFunction extra, and each one is different.
        String[] functions = {null, null, null, null, "VideoTrim22", "VideoCompressor22", "VideoMotion22"};
        // Set to a non-zero value so the assertion after the loop shows that something during the
        // clicks set it back to 0.
        MediaUtils.startupState = 10;
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            // getNextStartedActivity consumes the intent, so each check sees only this click's
            // screen.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(functions[i], next.getStringExtra("FolderFunction"));
        }
        assertEquals(0, MediaUtils.startupState);
    }

    @Test
    public void asksVideoAndNotificationPermissionsAndToastsARefusal() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // Without a prior grant, video and notification access are requested together.
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);
        // Video denied and notifications granted: the video denial alone is enough for the storage
        // toast.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals(home.getString(Strings.storage_permission_denied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void belowAndroid11AsksToWrite() {
        // Pretends to run on Android 10, where the only request is WRITE_EXTERNAL_STORAGE.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
        try {
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        } finally {
            // Set back in finally so that a failed assertion still leaves later tests at
            // VANILLA_ICE_CREAM.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
    }

    /**
     * Records the finishAffinity call and still calls the real one.
     */
    public static class Home extends MainActivity {
        boolean closedTask;

        @Override
        public void finishAffinity() {
            closedTask = true;
            super.finishAffinity();
        }
    }

    @Test
    public void backClosesEveryScreenOfTheApp() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.getOnBackPressedDispatcher().onBackPressed();
        // Back on home finishes the whole task through finishAffinity.
        assertTrue(home.closedTask);
    }

    @Test
    public void noRecentsHidesSection() {
        // With no played videos, the recent section is GONE.
        assertEquals(View.GONE, home().findViewById(IdRes.relativeRecent).getVisibility());
    }

    @Test
    public void playedVideoShowsInRecentsAndPlaysFromThere() {
        File root = Environment.getExternalStorageDirectory();
        File clip = new File(root, "Movies/clip.mp4");
        FakeMediaStore store = FakeMediaStore.install();
        // 3,700,000 ms is 3700 s, that is 1 h, 1 min and 40 s, shown later as 01:01:40.
        store.addVideo(clip, 3700000, 1280, 720); // over an hour
        store.addVideo(new File(root, "Movies/trip.mp4"), 3000, 640, 480);
        VideoPlayerActivity library = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
        RecyclerView videos = laidOut(library.findViewById(IdRes.recyclerviewVideo));
        videos.findViewHolderForAdapterPosition(1).itemView.performClick(); // clip, then trip
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Home is opened after the two plays; the most recent, trip, is at position 0 and clip is
        // at 1.
        MainActivity home = home();
        assertEquals(View.VISIBLE, home.findViewById(IdRes.relativeRecent).getVisibility());
        RecyclerView recents = laidOut(home.findViewById(IdRes.recentRecyclerView));
        assertEquals(2, recents.getAdapter().getItemCount());
        assertEquals("01:01:40", ((RecentAdapter.RecentViewHolder) recents.findViewHolderForAdapterPosition(1)).durationView.getText().toString());
        recents.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(RecentPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The extras carry the recents position, 1, and the clip's absolute path.
        assertEquals(1, intent.getIntExtra("videoPosition", -1));
        assertEquals(clip.getAbsolutePath(), intent.getStringExtra("videoPath"));

        RecentPlayerActivity player = Robolectric.buildActivity(RecentPlayerActivity.class, intent).setup().get();
        // The player indexes its list with the received position and lands on clip.
        VideoList playing = (VideoList) player.videoList.get(player.videoPosition);
        assertEquals(clip.getAbsolutePath(), playing.getOriginalPath());
        // The duration stays the raw millisecond count as a string, while the label shows it as
        // 01:01:40.
        assertEquals("3700000", playing.getDuration());
        assertEquals("clip.mp4", player.titleText.getText().toString());
        assertEquals("01:01:40", player.durationText.getText().toString());
    }
}
