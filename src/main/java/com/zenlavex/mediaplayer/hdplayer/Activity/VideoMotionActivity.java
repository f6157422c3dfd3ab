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
 * Plays the "pathAllVideo" video at half (slow motion) or double (fast motion) speed, saved to
 * Download/VideoPlayer/VideoMotion.
 */
public class VideoMotionActivity extends TranscodeActivity {

    /**
     * Set only by saveVideo: 0.5 or 2.
     */
    public float speed;
    public RadioButton slowMotionRadio, fastMotionRadio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpTool(Layout.activity_video_motion);
        slowMotionRadio = findViewById(IdRes.slowMotionRadio);
        fastMotionRadio = findViewById(IdRes.fastMotionRadio);
    }

    @Override
    public void saveVideo() {
        if (slowMotionRadio.isChecked()) {
            // Half speed doubles the length, so 60 s becomes 120 s. Double speed makes it 30 s.
            speed = 0.5f;
        } else if (fastMotionRadio.isChecked()) {
            speed = 2f;
        } else {
            // No mode chosen: no file is created and no transcode starts.
            Toast.makeText(this, getString(Strings.please_select_motion_mode), Toast.LENGTH_SHORT).show();
            return;
        }
        // The same folder expression as the My Creation tab that lists it.
        // No resizer: the video keeps the source's frame size.
        transcode(newOutput(new File(Environment.getExternalStorageDirectory(), "Download/VideoPlayer/VideoMotion"), "Motion_")
                .addDataSource(videoPath)
                .setVideoTrackStrategy(new DefaultVideoStrategy.Builder().build())
                .setSpeed(speed));
    }
}
