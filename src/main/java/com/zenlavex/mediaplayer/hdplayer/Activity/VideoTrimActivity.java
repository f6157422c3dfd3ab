/*
 * Lets the user mark a start and an end on the source video with two seek bars counted in
 * milliseconds, then copies just that part into a new file. onCreate reads the duration, sizes
 * both bars to it and places the end bar at the very end, so the first range is the whole video.
 * Every bar change goes through showRange, which copies both positions into startMs and endMs and
 * shows them. saveVideo works only from those two fields, so it trims exactly the range last
 * shown.
 */
package com.zenlavex.mediaplayer.hdplayer.Activity;

import android.os.Bundle;
import android.os.Environment;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.otaliastudios.transcoder.source.FilePathDataSource;
import com.otaliastudios.transcoder.source.TrimDataSource;
import com.otaliastudios.transcoder.strategy.PassThroughTrackStrategy;

import java.io.File;

import app.res.IdRes;
import app.res.Layout;
import app.res.Strings;
import app.utils.MediaUtils;

/**
 * Trims the "pathAllVideo" video to the part between the start and end the user sets, saved to
 * Download/VideoPlayer/VideoTrimmer.
 */
public class VideoTrimActivity extends TranscodeActivity {

    public long durationMs;
    public long startMs;
    /**
     * Worked example: a 60000 ms source with the end bar at 50000 drops the last 10000 ms, passed
     * on as 10,000,000 microseconds.
     */
    public long endMs;
    public SeekBar startSeek, endSeek;
    public TextView startText, endText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpTool(Layout.activity_video_trim);

        // An unreadable file gives 0 here; both bars then have a maximum of 0, startMs and endMs
        // stay 0, and saveVideo refuses to trim.
        durationMs = readDuration(videoPath);
        startText = findViewById(IdRes.txt_start_duration);
        endText = findViewById(IdRes.txt_end_duration);
        startSeek = findViewById(IdRes.startDuration);
        endSeek = findViewById(IdRes.endDuration);
        SeekBar.OnSeekBarChangeListener rangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showRange();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        startSeek.setMax((int) durationMs);
        endSeek.setMax((int) durationMs);
        // Placing the end bar at the maximum makes the default range 0 to durationMs, for example
        // 0 to 90000 for a 90-second clip.
        endSeek.setProgress((int) durationMs);
        startSeek.setOnSeekBarChangeListener(rangeListener);
        endSeek.setOnSeekBarChangeListener(rangeListener);
        // Called once by hand so that both texts show the starting range before the user drags
        // anything.
        showRange();
    }

    public void showRange() {
        startMs = startSeek.getProgress();
        // Neither bar is bound by the other, so the end can be dragged below the start; saveVideo
        // catches that case.
        endMs = endSeek.getProgress();
        startText.setText(MediaUtils.formatDuration(startMs));
        endText.setText(MediaUtils.formatDuration(endMs));
    }

    /**
     * Refuses an empty range; otherwise transcodes the source without its first startMs and its
     * last (durationMs - endMs) milliseconds.
     */
    @Override
    public void saveVideo() {
        // Equal positions count as an empty range too: start and end both at 30000 would give a
        // file with no content.
        if (endMs <= startMs) {
            Toast.makeText(this, getString(Strings.faild_to_trimvideo), Toast.LENGTH_SHORT).show();
            return;
        }
        // The tracks are copied as they are, so the part keeps the source's frame size and quality.
        transcode(newOutput(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "VideoPlayer/VideoTrimmer"), "Trim_")
                .addDataSource(new TrimDataSource(new FilePathDataSource(videoPath), startMs * 1000, (durationMs - endMs) * 1000))
                .setVideoTrackStrategy(new PassThroughTrackStrategy())
                .setAudioTrackStrategy(new PassThroughTrackStrategy()));
    }

    @Override
    protected int failureMessage() {
        // Used by the shared failure handler, so a failed trim shows this message instead of the
        // general one.
        return Strings.faild_to_trimvideo;
    }
}
