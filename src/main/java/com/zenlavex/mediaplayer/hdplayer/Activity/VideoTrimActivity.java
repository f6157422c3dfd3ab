package com.zenlavex.mediaplayer.hdplayer.Activity;

import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.otaliastudios.transcoder.Transcoder;
import com.otaliastudios.transcoder.TranscoderListener;
import com.otaliastudios.transcoder.source.FilePathDataSource;
import com.otaliastudios.transcoder.source.TrimDataSource;
import com.zenlavex.mediaplayer.hdplayer.Main.ProgressDialogHelper;

import java.io.File;

import app.res.IdRes;
import app.res.Layout;
import app.res.Strings;
import app.utils.MediaUtils;

/**
 * Trims the "pathAllVideo" video to the part between the start and end the user sets, saved to
 * Download/VideoPlayer/VideoTrimmer.
 */
public class VideoTrimActivity extends BaseActivity implements TranscoderListener {

    public String videoPath;
    public String outputPath;
    public long durationMs;
    public long startMs;
    public long endMs;
    public SeekBar startSeek, endSeek;
    public TextView startText, endText;
    public ProgressDialogHelper progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_video_trim);
        findViewById(IdRes.back).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        videoPath = getIntent().getStringExtra("pathAllVideo");
        ((TextView) findViewById(IdRes.videoName)).setText(new File(videoPath).getName());
        progressDialog = new ProgressDialogHelper(this);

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
        endSeek.setProgress((int) durationMs);
        startSeek.setOnSeekBarChangeListener(rangeListener);
        endSeek.setOnSeekBarChangeListener(rangeListener);
        showRange();

        findViewById(IdRes.doneVideo).setOnClickListener(v -> saveVideo());
    }

    public void showRange() {
        startMs = startSeek.getProgress();
        endMs = endSeek.getProgress();
        startText.setText(MediaUtils.formatDuration(startMs));
        endText.setText(MediaUtils.formatDuration(endMs));
    }

    /**
     * Refuses an empty range; otherwise transcodes the source without its first startMs and its
     * last (durationMs - endMs) milliseconds.
     */
    public void saveVideo() {
        if (endMs <= startMs) {
            Toast.makeText(this, getString(Strings.faild_to_trimvideo), Toast.LENGTH_SHORT).show();
            return;
        }
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "VideoPlayer/VideoTrimmer");
        folder.mkdirs();
        outputPath = new File(folder, "Trim_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        progressDialog.showProgress();
        Transcoder.into(outputPath)
                .addDataSource(new TrimDataSource(new FilePathDataSource(videoPath), startMs * 1000, (durationMs - endMs) * 1000))
                .setListener(this)
                .transcode();
    }

    /** The duration in milliseconds, or 0 when the file can't be read. */
    public static long readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onTranscodeProgress(double progress) {
    }

    @Override
    public void onTranscodeCompleted(int successCode) {
        progressDialog.dismissProgress();
        MediaScannerConnection.scanFile(this, new String[]{outputPath}, null, null);
        Toast.makeText(this, outputPath, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onTranscodeCanceled() {
        progressDialog.dismissProgress();
        new File(outputPath).delete();
    }

    @Override
    public void onTranscodeFailed(@NonNull Throwable exception) {
        progressDialog.dismissProgress();
        new File(outputPath).delete();
        Toast.makeText(this, getString(Strings.faild_to_trimvideo), Toast.LENGTH_SHORT).show();
    }
}
