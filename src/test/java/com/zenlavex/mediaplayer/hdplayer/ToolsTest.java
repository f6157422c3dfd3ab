/*
 * Robolectric tests of the trim, compress and motion tools and of the pickers that open them. Each
 * test runs against a FakeMediaStore holding one 64-second 1280x720 clip, and each tool is started
 * with the clip's path in "pathAllVideo". The save tests then delete the clip, so the transcode
 * that the done button starts fails. They then read the fields the activity set before failing:
 * range, bit rate, speed, output path and options. failure pumps the main looper until the failure
 * toast shows, so no real encode has to finish.
 */
package com.zenlavex.mediaplayer.hdplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaFormat;
import android.os.Environment;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.otaliastudios.transcoder.TranscoderOptions;
import com.otaliastudios.transcoder.common.TrackStatus;
import com.zenlavex.mediaplayer.hdplayer.Activity.FolderVideoActivity;
import com.zenlavex.mediaplayer.hdplayer.Activity.VideoCompressorActivity;
import com.zenlavex.mediaplayer.hdplayer.Activity.VideoMotionActivity;
import com.zenlavex.mediaplayer.hdplayer.Activity.VideoSelectActivity;
import com.zenlavex.mediaplayer.hdplayer.Activity.VideoTrimActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

import app.res.IdRes;
import app.res.Strings;
import testing.FakeMediaStore;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    File root = Environment.getExternalStorageDirectory();
    File clip = new File(root, "Movies/clip.mp4");

    @Before
    public void setUp() {
        // A duration of 64000 ms makes the trim end label read "01:04". addVideo writes a
        // 2048-byte file, and that size, with the duration, fixes the compressor's source bit
        // rate. As the store's only row, the clip is position 0 in every list below.
        FakeMediaStore.install().addVideo(clip, 64000, 1280, 720);
    }

    static RecyclerView laidOut(Activity a, int id) {
        // Without a measure and layout pass no rows are bound and findViewHolderForAdapterPosition
        // gives null; the 1000x2000 box leaves room for row 0.
        RecyclerView r = a.findViewById(id);
        r.measure(0, 0);
        r.layout(0, 0, 1000, 2000);
        return r;
    }

    <T extends Activity> T tool(Class<T> type) {
        // setup() runs create, start and resume, so the tool reads the clip while the file still
        // exists.
        return Robolectric.buildActivity(type, new Intent().putExtra("pathAllVideo", clip.getAbsolutePath())).setup().get();
    }

    /** The input vanishes before save, so the transcode fails; waits for its failure toast. */
    static String failure(Activity a) throws InterruptedException {
        ShadowToast.reset();
        a.findViewById(IdRes.doneVideo).performClick();
        // The loop makes at most 250 rounds of 20 ms, about 5 s, and each round idles the main
        // looper so callbacks posted there get run. A null result means no toast came in time.
        for (int i = 0; i < 250 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The folders the My Creation tabs read. */
    static String folder(String name) {
        // VideoTrimmer is resolved through the public Downloads directory, and any other name by
        // joining strings under the storage root. For example, folder("VideoMotion") gives
        // <root>/Download/VideoPlayer/VideoMotion.
        File trimmed = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "VideoPlayer/VideoTrimmer");
        return name.equals("VideoTrimmer") ? trimmed.getAbsolutePath() : Environment.getExternalStorageDirectory() + "/Download/VideoPlayer/" + name;
    }

    @Test
    public void videoAndFolderRowsOpenTheTool() {
        String[] functions = {"VideoTrim22", "VideoCompressor22", "VideoMotion22"};
        Class<?>[] tools = {VideoTrimActivity.class, VideoCompressorActivity.class, VideoMotionActivity.class};
        for (int i = 0; i < 3; i++) {
            Intent pick = new Intent().putExtra("FolderFunction", functions[i]);
            VideoSelectActivity select = Robolectric.buildActivity(VideoSelectActivity.class, pick).setup().get();
            // First path: tapping the clip's row must open tools[i] at once, with the clip's path.
            laidOut(select, IdRes.recyclerviewVideo).findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent next = shadowOf(select).getNextStartedActivity();
            assertEquals(tools[i].getName(), next.getComponent().getClassName());
            assertEquals(clip.getAbsolutePath(), next.getStringExtra("pathAllVideo"));

            // Second path: the folder row must pass FolderFunction on unchanged, and
            // FolderVideoActivity, built from that same intent, must open the same tool.
            laidOut(select, IdRes.folderRecyclerview).findViewHolderForAdapterPosition(0).itemView.performClick();
            next = shadowOf(select).getNextStartedActivity();
            assertEquals(functions[i], next.getStringExtra("FolderFunction"));
            Activity folder = Robolectric.buildActivity(FolderVideoActivity.class, next).setup().get();
            laidOut(folder, IdRes.folderListRecyclerview).findViewHolderForAdapterPosition(0).itemView.performClick();
            next = shadowOf(folder).getNextStartedActivity();
            assertEquals(tools[i].getName(), next.getComponent().getClassName());
            assertEquals(clip.getAbsolutePath(), next.getStringExtra("pathAllVideo"));
        }
    }

    @Test
    public void trimTakesTheRangeAndRefusesAnEmptyOne() throws Exception {
        VideoTrimActivity trim = tool(VideoTrimActivity.class);
        assertEquals("01:04", trim.endText.getText().toString());
        // Progress counts milliseconds here. Equal start and end give an empty range, which is
        // refused with a toast before any output path is chosen.
        trim.startSeek.setProgress(20000);
        trim.endSeek.setProgress(20000);
        trim.findViewById(IdRes.doneVideo).performClick();
        assertEquals(trim.getString(Strings.faild_to_trimvideo), ShadowToast.getTextOfLatestToast());
        assertNull(trim.outputPath);

        trim.startSeek.setProgress(5000);
        assertEquals("00:05", trim.startText.getText().toString());
        // With the input gone the transcode fails, yet the range and output path it started with
        // stay on the activity.
        clip.delete();
        assertEquals(trim.getString(Strings.faild_to_trimvideo), failure(trim));
        assertEquals(5000, trim.startMs);
        assertEquals(20000, trim.endMs);
        assertTrue(trim.outputPath.startsWith(folder("VideoTrimmer") + "/"));
        assertTrue(!new File(trim.outputPath).exists());
    }

    @Test
    public void compressLevelsGiveSmallerBitRates() throws Exception {
        VideoCompressorActivity compress = tool(VideoCompressorActivity.class);
        // This is the 2048-byte file's size in bits over its 64 s duration: 16384 / 64 = 256.
        assertEquals(2048 * 8 / 64, compress.sourceBitRate);
        compress.findViewById(IdRes.doneVideo).performClick();
        assertEquals(compress.getString(Strings.please_select_compress_level), ShadowToast.getTextOfLatestToast());
        clip.delete();
        int[] levels = {IdRes.radioLow, IdRes.radioMedium, IdRes.radioHigh};
        // These are about 70, 50 and 30 percent of 256 with the fraction dropped: 179.2 gives 179,
        // 128 stays 128, and 76.8 gives 76.
        long[] bitRates = {179, 128, 76};
        for (int i = 0; i < 3; i++) {
            ((RadioButton) compress.findViewById(levels[i])).setChecked(true);
            assertEquals(compress.getString(Strings.somthing_went_wrong), failure(compress));
            assertEquals(bitRates[i], compress.bitRate);
        }
        assertTrue(compress.outputPath.startsWith(folder("VideoCompress") + "/"));
    }

    @Test
    public void motionSpeedsAreHalfAndDouble() throws Exception {
        VideoMotionActivity motion = tool(VideoMotionActivity.class);
        motion.findViewById(IdRes.doneVideo).performClick();
        assertEquals(motion.getString(Strings.please_select_motion_mode), ShadowToast.getTextOfLatestToast());
        clip.delete();
        motion.slowMotionRadio.setChecked(true);
        assertEquals(motion.getString(Strings.somthing_went_wrong), failure(motion));
        assertEquals(0.5f, motion.speed, 0f);
        motion.fastMotionRadio.setChecked(true);
        assertEquals(motion.getString(Strings.somthing_went_wrong), failure(motion));
        assertEquals(2f, motion.speed, 0f);
        assertTrue(motion.outputPath.startsWith(folder("VideoMotion") + "/"));
    }

    @Test
    public void trimAndMotionKeepTheSourceFrameSize() throws Exception {
        VideoTrimActivity trim = tool(VideoTrimActivity.class);
        VideoMotionActivity motion = tool(VideoMotionActivity.class);
        // Both tools were set up while the clip existed. Deleting it makes each save fail, but
        // only after the tool has built its TranscoderOptions.
        clip.delete();
        failure(trim);
        motion.fastMotionRadio.setChecked(true);
        failure(motion);
        for (TranscoderOptions options : new TranscoderOptions[]{trim.options, motion.options}) {
            // Neither size is the clip's 1280x720, so output that copied the clip's size, or one
            // fixed size, could not match both.
            for (int[] size : new int[][]{{640, 480}, {1920, 1080}}) {
                MediaFormat input = MediaFormat.createVideoFormat("video/avc", size[0], size[1]);
                input.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
                MediaFormat output = new MediaFormat();
                TrackStatus status = options.getVideoTrackStrategy().createOutputFormat(Collections.singletonList(input), output);
                // PASS_THROUGH copies the track unchanged, so the input format is what gets
                // written; otherwise the strategy filled output.
                MediaFormat written = status == TrackStatus.PASS_THROUGH ? input : output;
                assertEquals(size[0], written.getInteger(MediaFormat.KEY_WIDTH));
                assertEquals(size[1], written.getInteger(MediaFormat.KEY_HEIGHT));
            }
        }
    }
}
