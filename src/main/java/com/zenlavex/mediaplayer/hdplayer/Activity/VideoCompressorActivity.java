package com.zenlavex.mediaplayer.hdplayer.Activity;

import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.otaliastudios.transcoder.Transcoder;
import com.otaliastudios.transcoder.TranscoderListener;
import com.otaliastudios.transcoder.strategy.DefaultVideoStrategy;
import com.zenlavex.mediaplayer.hdplayer.Main.ProgressDialogHelper;

import java.io.File;

import app.res.IdRes;
import app.res.Layout;
import app.res.Strings;

/**
 * Compresses the "pathAllVideo" video at the chosen level (low, medium, high: 70, 50 or 30 per
 * cent of its bitrate), saved to Download/VideoPlayer/VideoCompress.
 */
public class VideoCompressorActivity extends BaseActivity implements TranscoderListener {

    public String videoPath;
    public String outputPath;
    /** Bits per second of the source: its size over its duration. */
    public long sourceBitRate;
    public long bitRate;
    public RadioButton radioLow, radioMedium, radioHigh;
    public ProgressDialogHelper progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_video_compressor);
        findViewById(IdRes.back).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        videoPath = getIntent().getStringExtra("pathAllVideo");
        ((TextView) findViewById(IdRes.videoName)).setText(new File(videoPath).getName());
        progressDialog = new ProgressDialogHelper(this);

        long durationMs = VideoTrimActivity.readDuration(videoPath);
        sourceBitRate = durationMs > 0 ? new File(videoPath).length() * 8000 / durationMs : 0;
        radioLow = findViewById(IdRes.radioLow);
        radioMedium = findViewById(IdRes.radioMedium);
        radioHigh = findViewById(IdRes.radioHigh);

        findViewById(IdRes.doneVideo).setOnClickListener(v -> saveVideo());
    }

    public void saveVideo() {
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
        File folder = new File(Environment.getExternalStorageDirectory(), "Download/VideoPlayer/VideoCompress");
        folder.mkdirs();
        outputPath = new File(folder, "Compress_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        progressDialog.showProgress();
        Transcoder.into(outputPath)
                .addDataSource(videoPath)
                .setVideoTrackStrategy(new DefaultVideoStrategy.Builder().bitRate(bitRate).build())
                .setListener(this)
                .transcode();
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
        Toast.makeText(this, getString(Strings.somthing_went_wrong), Toast.LENGTH_SHORT).show();
    }
}
