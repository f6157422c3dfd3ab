package com.zenlavex.mediaplayer.hdplayer.Activity;

import android.os.Bundle;
import android.os.Environment;
import android.widget.RadioButton;
import android.widget.Toast;

import com.otaliastudios.transcoder.strategy.DefaultVideoStrategy;

import java.io.File;

import app.res.IdRes;
import app.res.Layout;
import app.res.Strings;

/**
 * Compresses the "pathAllVideo" video at the chosen level (low, medium, high: 70, 50 or 30 per
 * cent of its bitrate), saved to Download/VideoPlayer/VideoCompress.
 */
public class VideoCompressorActivity extends TranscodeActivity {

    /** Bits per second of the source: its size over its duration. */
    public long sourceBitRate;
    public long bitRate;
    public RadioButton radioLow, radioMedium, radioHigh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpTool(Layout.activity_video_compressor);

        long durationMs = readDuration(videoPath);
        // Bytes times 8 gives bits, and dividing by ms/1000 gives bits per second, so the factor
        // is 8000. For example, 30,000,000 bytes over 60,000 ms is 4,000,000 bps. A zero duration
        // skips the division.
        sourceBitRate = durationMs > 0 ? new File(videoPath).length() * 8000 / durationMs : 0;
        radioLow = findViewById(IdRes.radioLow);
        radioMedium = findViewById(IdRes.radioMedium);
        radioHigh = findViewById(IdRes.radioHigh);
    }

    @Override
    public void saveVideo() {
        // With integer arithmetic, a 4,000,000 bps source gives 2,800,000 (low), 2,000,000
        // (medium) or 1,200,000 (high).
        if (radioLow.isChecked()) {
            bitRate = sourceBitRate * 7 / 10;
        } else if (radioMedium.isChecked()) {
            bitRate = sourceBitRate / 2;
        } else if (radioHigh.isChecked()) {
            bitRate = sourceBitRate * 3 / 10;
        } else {
            Toast.makeText(this, getString(Strings.please_select_compress_level), Toast.LENGTH_SHORT).show();
            return;
        }
        // The same folder expression as the My Creation tab that lists it.
        transcode(newOutput(new File(Environment.getExternalStorageDirectory(), "Download/VideoPlayer/VideoCompress"), "Compress_")
                .addDataSource(videoPath)
                .setVideoTrackStrategy(new DefaultVideoStrategy.Builder().bitRate(bitRate).build()));
    }
}
