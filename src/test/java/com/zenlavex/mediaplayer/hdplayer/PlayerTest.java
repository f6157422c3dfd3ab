/*
 * Robolectric tests for the two player screens, PlayerActivity and PlaylistVideoPlayActivity.
 * queue() builds the launch intent with the video list as JSON under "thumblist" and the start
 * index under "videoPosition", and open() builds the screen and runs the main-looper work that is
 * already due. at() wraps the real ExoPlayer in a dynamic proxy that reports a fixed position and
 * duration and records each call made on it; tests swap it into the public player field to reach
 * end-of-video and release logic. touch() and dragUpOnRight() send raw MotionEvents to the
 * PlayerView to drive volume and brightness gestures. The tests cover queue navigation, speed,
 * mute, resize, lock, double-tap seeking, the equalizer, drawn controls, backgrounding,
 * orientation and playback from intent data.
 */
package com.zenlavex.mediaplayer.hdplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bullhead.equalizer.EqualizerFragment;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.zenlavex.mediaplayer.hdplayer.Activity.PlayerActivity;
import com.zenlavex.mediaplayer.hdplayer.Activity.PlaylistVideoPlayActivity;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.Video;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.VideoList;
import com.zenlavex.mediaplayer.hdplayer.Touch.VerticalSeekBar;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import app.gesture.GestureListener;
import app.gesture.LockPreferences;
import app.res.IdRes;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    static Intent queue(Class<? extends Activity> screen, Object[] list, int position) {
        // Gson serialises the list, so both VideoList and Video arrays go in through Object[].
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("thumblist", new Gson().toJson(Arrays.asList(list)))
                .putExtra("videoPosition", position);
    }

    static <T extends Activity> T open(Class<T> screen, Object[] list, int position) {
        T activity = Robolectric.buildActivity(screen, queue(screen, list, position)).setup().get();
        // With a time of 0, only tasks already due at the current clock run; time does not
        // advance.
        idle(0);
        return activity;
    }

    static Video[] videos() {
        // Two videos, 0.mp4 and 1.mp4, each 65000 ms long.
        Video[] list = {new Video(), new Video()};
        for (int i = 0; i < 2; i++) {
            list[i].setPath("/sdcard/" + i + ".mp4");
            list[i].setDuration("65000");
        }
        return list;
    }

    /** The real player, except that it is at the given position and duration and records each call. */
    static ExoPlayer at(ExoPlayer real, long position, long duration, List<String> calls) {
        return (ExoPlayer) Proxy.newProxyInstance(ExoPlayer.class.getClassLoader(), new Class<?>[]{ExoPlayer.class},
                (proxy, method, args) -> {
                    // Every call is recorded, including the two answered below, so tests can check
                    // for calls such as "release".
                    calls.add(method.getName());
                    // Only getCurrentPosition and getDuration are faked; any other method is
                    // forwarded to the real player by reflection.
                    return method.getName().equals("getCurrentPosition") ? position
                            : method.getName().equals("getDuration") ? duration : method.invoke(real, args);
                });
    }

    static PlayerActivity open(int position) {
        // Durations in ms: a is 65000 (01:05), b is 3725000 = 3725 s = 1 h 2 min 5 s (01:02:05),
        // and c is 1000 (00:01).
        return open(PlayerActivity.class, new VideoList[]{new VideoList("/sdcard/a.mp4", "65000"),
                new VideoList("/sdcard/b.mp4", "3725000"), new VideoList("/sdcard/c.mp4", "1000")}, position);
    }

    static void idle(long ms) {
        // Moves the paused main looper's clock forward by ms and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void click(Activity a, int id, int times) {
        for (int i = 0; i < times; i++) a.findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void opensQueueAtIndexAndPlaysPauses() {
        PlayerActivity a = open(1);
        assertEquals(3, a.player.getMediaItemCount());
        assertEquals(1, a.player.getCurrentMediaItemIndex());
        assertEquals("b.mp4", text(a, IdRes.videoTitle));
        assertEquals("01:02:05", text(a, IdRes.exo_duretion1));
        // Pausing clears playWhenReady and shows the play button; pressing play sets it again and
        // hides that button.
        click(a, IdRes.exo_paush1, 1);
        assertFalse(a.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, shown(a, IdRes.exo_play1));
        click(a, IdRes.exo_play1, 1);
        assertTrue(a.player.getPlayWhenReady());
        assertEquals(View.GONE, shown(a, IdRes.exo_play1));
    }

    @Test
    public void nextAndPreviousStopAtTheEnds() {
        PlayerActivity a = open(0);
        // At index 0 previous does not move; it only shows a toast.
        click(a, IdRes.exo_prev1, 1);
        assertEquals("The first video is currently playing.", ShadowToast.getTextOfLatestToast());
        click(a, IdRes.exo_next1, 2);
        assertEquals(2, a.player.getCurrentMediaItemIndex());
        assertEquals("c.mp4", text(a, IdRes.videoTitle));
        assertEquals("00:01", text(a, IdRes.exo_duretion1));
        click(a, IdRes.exo_prev1, 1);
        assertEquals("b.mp4", text(a, IdRes.videoTitle));
        // From b, next goes to c without finishing; pressing next again on the last video finishes
        // the screen.
        click(a, IdRes.exo_next1, 1);
        assertFalse(a.isFinishing());
        click(a, IdRes.exo_next1, 1);
        assertTrue(a.isFinishing());
    }

    @Test
    public void speedChoiceIsSavedAndApplied() {
        PlayerActivity a = open(0);
        click(a, IdRes.speed_button, 1);
        // List item 3 is 1.5x; its index is saved as "item" in MySharedPref and is checked again
        // when the dialog reopens.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals(1.5f, a.player.getPlaybackParameters().speed, 0f);
        assertEquals(3, a.getSharedPreferences("MySharedPref", 0).getInt("item", -1));
        click(a, IdRes.speed_button, 1);
        assertEquals(3, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
    }

    @Test
    public void muteResizeAndLock() {
        LockPreferences.instance = null; // it keeps an earlier test's application
        PlayerActivity a = open(0);
        click(a, IdRes.muteIcon, 1);
        assertEquals(0f, a.player.getVolume(), 0f);
        click(a, IdRes.muteIcon, 1);
        assertEquals(1f, a.player.getVolume(), 0f);
        // Each click moves to the next resize mode: 3 (fill), then 4 (zoom), then 0 (fit), and
        // back to 3, so the cycle has three modes.
        for (int mode : new int[]{3, 4, 0, 3}) {
            click(a, IdRes.scaling, 1);
            assertEquals(mode, ((PlayerView) a.findViewById(IdRes.video_view)).getResizeMode());
        }
        // The unlock control shows the lock overlay and hides the main controls; a drag while
        // locked must leave the volume unchanged.
        click(a, IdRes.unlock, 1);
        assertEquals(View.VISIBLE, shown(a, IdRes.lockrelativ));
        assertEquals(View.GONE, shown(a, IdRes.mainRelative));
        AudioManager audio = a.getSystemService(AudioManager.class);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        dragUpOnRight(a);
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The lock control undoes this, and the same drag then sets the volume to its maximum.
        click(a, IdRes.lock, 1);
        assertEquals(View.GONE, shown(a, IdRes.lockrelativ));
        assertEquals(View.VISIBLE, shown(a, IdRes.mainRelative));
        dragUpOnRight(a);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    static void dragUpOnRight(Activity a) {
        PlayerView view = a.findViewById(IdRes.video_view);
        // The controller is hidden so touches reach the gesture handling rather than the controls.
        view.hideController();
        // x is at three quarters of the width, on the right half; the drag goes 350 px upward,
        // from y 400 to 50.
        float right = view.getRootView().getWidth() * 0.75f;
        touch(view, MotionEvent.ACTION_DOWN, right, 400);
        touch(view, MotionEvent.ACTION_MOVE, right, 50);
        touch(view, MotionEvent.ACTION_UP, right, 50);
    }

    @Test
    public void doubleTapSeeksTenSecondsSingleTapDoesNot() {
        PlayerActivity a = open(0);
        // Two quick clicks count as a double tap and seek +10000 ms; idle(500) lets the tap window
        // and the overlay's timer pass.
        click(a, IdRes.exoFolder, 2);
        idle(500);
        assertEquals(10000, a.player.getCurrentPosition());
        assertEquals(View.VISIBLE, shown(a, IdRes.ffwd_relativ));
        // A single tap afterwards leaves the position at 10000 and hides the fast-forward overlay.
        click(a, IdRes.exoFolder, 1);
        idle(500);
        assertEquals(10000, a.player.getCurrentPosition());
        assertEquals(View.GONE, shown(a, IdRes.ffwd_relativ));
        // Two clicks on the rewind side bring the position from 10000 back to 0.
        click(a, IdRes.exo_rew1, 2);
        idle(500);
        assertEquals(0, a.player.getCurrentPosition());
    }

    static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0; each event carries only the action and
        // the point.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void dragOnRightSetsVolumeOnLeftBrightness() {
        PlayerActivity a = open(0);
        PlayerView view = a.findViewById(IdRes.video_view);
        view.hideController();
        // left = right / 3 = a quarter of the width, on the left half.
        float right = view.getRootView().getWidth() * 0.75f, left = right / 3;
        AudioManager audio = a.getSystemService(AudioManager.class);
        touch(view, MotionEvent.ACTION_DOWN, right, 400);
        touch(view, MotionEvent.ACTION_MOVE, right, 50);
        // A 350 px upward drag on the right takes the volume to its maximum, and the volume view
        // shows only while the finger is down.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(View.VISIBLE, shown(a, IdRes.volum_ll));
        touch(view, MotionEvent.ACTION_UP, right, 50);
        assertEquals(View.GONE, shown(a, IdRes.volum_ll));
        touch(view, MotionEvent.ACTION_DOWN, right, 50);
        // Dragging down the same 350 px takes the volume to 0.
        touch(view, MotionEvent.ACTION_MOVE, right, 400);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        touch(view, MotionEvent.ACTION_UP, right, 400);
        touch(view, MotionEvent.ACTION_DOWN, left, 400);
        touch(view, MotionEvent.ACTION_MOVE, left, 50);
        // On the left the same upward drag sets brightness to 1, and the volume stays at 0.
        assertEquals(1f, a.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals(View.VISIBLE, shown(a, IdRes.bright_ll));
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /** Robolectric's equalizer writes 4 bytes into the 2-byte band level; a device gives a short. */
    @Implements(Equalizer.class)
    public static class BandLevelEqualizer extends ShadowEqualizer {
        @Implementation
        @Override
        protected int native_getParameter(int psize, byte[] param, int vsize, byte[] value) {
            // For parameter 2, the band level, it returns vsize without calling the shadow, so
            // nothing is written past the 2-byte value.
            return param[0] == 2 ? vsize : super.native_getParameter(psize, param, vsize, value);
        }
    }

    @Test
    @Config(shadows = BandLevelEqualizer.class)
    public void equalizerOpensOnSessionAndBackClosesIt() {
        PlayerActivity a = open(0);
        click(a, IdRes.equlizer, 1);
        idle(0);
        assertEquals(View.VISIBLE, shown(a, IdRes.eqFrame));
        EqualizerFragment eq = (EqualizerFragment) a.getSupportFragmentManager().findFragmentById(IdRes.eqFrame);
        // The equalizer fragment receives the player's audio session id as its argument.
        assertEquals(a.player.getAudioSessionId(), eq.requireArguments().getInt("audioSessionId"));
        // The first back only closes the equalizer; a second back finishes the screen.
        click(a, IdRes.back, 1);
        assertEquals(View.GONE, shown(a, IdRes.eqFrame));
        assertFalse(a.isFinishing());
        click(a, IdRes.back, 1);
        assertTrue(a.isFinishing());
    }

    @Test
    public void playlistPlayerSeeksSetsSpeedAndEnds() {
        PlaylistVideoPlayActivity a = open(PlaylistVideoPlayActivity.class, videos(), 1);
        assertEquals(1, a.player.getCurrentMediaItemIndex());
        assertEquals("1.mp4", text(a, IdRes.videoTitle));
        click(a, IdRes.exoFolder, 2);
        idle(500);
        assertEquals(10000, a.player.getCurrentPosition());
        click(a, IdRes.speed_button, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(0.5f, a.player.getPlaybackParameters().speed, 0f);
        assertEquals(0, a.getSharedPreferences("MySharedPref", 0).getInt("item", -1));
        // The defaults passed to getBoolean are the opposite of the expected values, so neither
        // assert can pass when the "lock" key was never written.
        click(a, IdRes.unlock, 1);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("lock", false));
        click(a, IdRes.lock, 1);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("lock", true));
        // From index 1 the first previous goes to 0.mp4, and the second only shows the toast.
        click(a, IdRes.exo_prev1, 2);
        assertEquals("0.mp4", text(a, IdRes.videoTitle));
        assertEquals("The first video is currently playing.", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // From 0, the first next goes to 1.mp4 and the second finishes the screen.
        click(a, IdRes.exo_next1, 2);
        assertTrue(a.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void everyControlShowsAWord() {
        PlayerActivity a = open(0);
        int[] controls = {IdRes.back, IdRes.speed_button, IdRes.equlizer, IdRes.exo_prev1, IdRes.exo_play1, IdRes.exo_paush1,
                IdRes.exo_next1, IdRes.unlock, IdRes.muteIcon, IdRes.rotate, IdRes.scaling, IdRes.lock, IdRes.close_ads};
        for (int id : controls) {
            View control = a.findViewById(id);
            // Each control is laid out and drawn at 120 x 60, and it passes when any pixel has
            // red, green and blue all above 0xE0, that is, near white.
            control.layout(0, 0, 120, 60);
            Bitmap drawn = Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888);
            control.draw(new Canvas(drawn));
            boolean lettered = false;
            for (int x = 0; x < 120 && !lettered; x++) {
                for (int y = 0; y < 60 && !lettered; y++) {
                    int pixel = drawn.getPixel(x, y);
                    lettered = Color.red(pixel) > 0xE0 && Color.green(pixel) > 0xE0 && Color.blue(pixel) > 0xE0;
                }
            }
            // The control's resource entry name is the failure message, so a failing control is
            // named.
            assertTrue(a.getResources().getResourceEntryName(id), lettered);
        }
    }

    @Test
    public void nextVideoStartsAtTheEndNotInTheLastSecond() {
        PlayerActivity a = open(0);
        PlaylistVideoPlayActivity p = open(PlaylistVideoPlayActivity.class, videos(), 0);
        // The real players are kept so each proxy forwards to its own screen's player.
        ExoPlayer realA = a.player, realP = p.player;
        a.player = at(realA, 64500, 65000, new ArrayList<>());
        p.player = at(realP, 64500, 65000, new ArrayList<>());
        // idle(50) runs the work that falls due in 50 ms with the proxy in place; at 64500 of
        // 65000, half a second before the end, neither screen may move on.
        idle(50);
        assertEquals("a.mp4", text(a, IdRes.videoTitle));
        assertEquals("0.mp4", text(p, IdRes.videoTitle));
        // At position 65000 of 65000 both screens advance, to b.mp4 and 1.mp4.
        a.player = at(realA, 65000, 65000, new ArrayList<>());
        p.player = at(realP, 65000, 65000, new ArrayList<>());
        idle(50);
        assertEquals("b.mp4", text(a, IdRes.videoTitle));
        assertEquals("1.mp4", text(p, IdRes.videoTitle));
    }

    @Test
    public void backgroundShowsPlayAndLeavingReleasesThePlayer() throws Exception {
        Intent[] intents = {queue(PlayerActivity.class, new VideoList[]{new VideoList("/sdcard/a.mp4", "65000")}, 0),
                queue(PlaylistVideoPlayActivity.class, videos(), 0)};
        for (Intent intent : intents) {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            Activity a = c.get();
            c.pause();
            assertEquals(View.VISIBLE, shown(a, IdRes.exo_play1));
            assertEquals(View.GONE, shown(a, IdRes.exo_paush1));
            List<String> calls = new ArrayList<>();
            // Both screens expose a public field named "player", which is replaced by a recording
            // proxy before stop and destroy.
            Field player = a.getClass().getField("player");
            player.set(a, at((ExoPlayer) player.get(a), 0, 65000, calls));
            c.stop().destroy();
            assertTrue(calls.contains("release"));
            calls.clear();
            // After release, 200 ms of looper time must bring no further calls, so no scheduled
            // task still touches the player.
            idle(200);
            assertEquals(List.of(), calls);
        }
    }

    @Test
    public void wideVideoOpensInLandscapeAndIntentDataPlaysWithoutList() {
        for (String path : new String[]{"/sdcard/a.mp4", "/sdcard/0.mp4"}) {
            // A 200 x 100 frame is wider than it is tall, so both screens request landscape.
            ShadowMediaMetadataRetriever.addFrame(RuntimeEnvironment.getApplication(), Uri.parse(path), 1,
                    Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, open(0).getRequestedOrientation());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                open(PlaylistVideoPlayActivity.class, videos(), 0).getRequestedOrientation());
        for (Class<? extends Activity> screen : Arrays.asList(PlayerActivity.class, PlaylistVideoPlayActivity.class)) {
            // The intent has only data and no "thumblist", which must still give a queue of one
            // item without finishing the screen.
            Activity a = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                    .setData(Uri.parse("/sdcard/a.mp4"))).setup().get();
            ExoPlayer player = a instanceof PlayerActivity ? ((PlayerActivity) a).player : ((PlaylistVideoPlayActivity) a).player;
            assertEquals(1, player.getMediaItemCount());
            assertFalse(a.isFinishing());
        }
    }

    @Test
    public void brightnessDragStartsFromSystemLevelAndVolumeBarFills() {
        PlayerActivity a = open(0);
        // 51 of 255 is 0.2, so an upward drag of 110 px must start from that level and end above
        // it rather than starting from 0.
        Settings.System.putInt(a.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 51);
        PlayerView view = a.findViewById(IdRes.video_view);
        view.hideController();
        float left = view.getRootView().getWidth() / 4f;
        touch(view, MotionEvent.ACTION_DOWN, left, 400);
        touch(view, MotionEvent.ACTION_MOVE, left, 290);
        assertTrue(a.getWindow().getAttributes().screenBrightness > 0.2f);
        touch(view, MotionEvent.ACTION_UP, left, 290);

        // The maximum is changed to 25 and initAudio reads it again, so a full drag must fill the
        // brightseek bar to its max.
        shadowOf(a.getSystemService(AudioManager.class)).setStreamMaxVolume(25);
        ((GestureListener) shadowOf(view).getOnTouchListener()).initAudio();
        dragUpOnRight(a);
        VerticalSeekBar bar = a.findViewById(IdRes.brightseek);
        assertEquals(bar.getMax(), bar.getProgress());
    }
}
