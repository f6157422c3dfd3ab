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
import com.zenlavex.mediaplayer.hdplayer.Main.ProgressDialogHelper;

import java.io.File;

import app.res.IdRes;
import app.res.Layout;
import app.res.Strings;

/**
 * Plays the "pathAllVideo" video at half (slow motion) or double (fast motion) speed, saved to
 * Download/VideoPlayer/VideoMotion.
 */
public class VideoMotionActivity extends BaseActivity implements TranscoderListener {

    public String videoPath;
    public String outputPath;
    public float speed;
    public RadioButton slowMotionRadio, fastMotionRadio;
    public ProgressDialogHelper progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_video_motion);
        findViewById(IdRes.back).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        videoPath = getIntent().getStringExtra("pathAllVideo");
        ((TextView) findViewById(IdRes.videoName)).setText(new File(videoPath).getName());
        progressDialog = new ProgressDialogHelper(this);
        slowMotionRadio = findViewById(IdRes.slowMotionRadio);
        fastMotionRadio = findViewById(IdRes.fastMotionRadio);

        findViewById(IdRes.doneVideo).setOnClickListener(v -> saveVideo());
    }

    public void saveVideo() {
        if (slowMotionRadio.isChecked()) {
            speed = 0.5f;
        } else if (fastMotionRadio.isChecked()) {
            speed = 2f;
        } else {
            Toast.makeText(this, getString(Strings.please_select_motion_mode), Toast.LENGTH_SHORT).show();
            return;
        }
        // The same folder expression as the My Creation tab that lists it.
        File folder = new File(Environment.getExternalStorageDirectory(), "Download/VideoPlayer/VideoMotion");
        folder.mkdirs();
        outputPath = new File(folder, "Motion_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        progressDialog.showProgress();
        Transcoder.into(outputPath)
                .addDataSource(videoPath)
                .setSpeed(speed)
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
