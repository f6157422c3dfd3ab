package com.zenlavex.mediaplayer.hdplayer.Activity;

import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.otaliastudios.transcoder.Transcoder;
import com.otaliastudios.transcoder.TranscoderListener;
import com.otaliastudios.transcoder.TranscoderOptions;
import com.zenlavex.mediaplayer.hdplayer.Main.ProgressDialogHelper;

import java.io.File;

import app.res.IdRes;
import app.res.Strings;

/**
 * What the three video tools share: the "pathAllVideo" source, the progress dialog while the
 * transcoder writes the result, and the scan or clean-up when it ends.
 */
public abstract class TranscodeActivity extends BaseActivity implements TranscoderListener {

    public String videoPath;
    /**
     * Set by newOutput. The completed, canceled and failed callbacks scan, report or delete the
     * file at this path.
     */
    public String outputPath;
    public ProgressDialogHelper progressDialog;
    /** The last request the tool started. */
    public TranscoderOptions options;

    /** Shows the tool's layout with its back button, the source's name and the save button. */
    protected void setUpTool(int layout) {
        setContentView(layout);
        findViewById(IdRes.back).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        // Every tool needs this extra. Only the file's last path segment is shown.
        videoPath = getIntent().getStringExtra("pathAllVideo");
        ((TextView) findViewById(IdRes.videoName)).setText(new File(videoPath).getName());
        progressDialog = new ProgressDialogHelper(this);
        findViewById(IdRes.doneVideo).setOnClickListener(v -> saveVideo());
    }

    /**
     * Called from the save button. It either starts a transcode or shows why it can't.
     */
    public abstract void saveVideo();

    /** The string shown when the transcode fails. */
    protected int failureMessage() {
        return Strings.somthing_went_wrong;
    }

    /** Shows the progress and starts a transcode into a new file prefix + time in folder. */
    protected TranscoderOptions.Builder newOutput(File folder, String prefix) {
        // Creates any missing parent folders. The result is ignored when the folder already
        // exists.
        folder.mkdirs();
        outputPath = new File(folder, prefix + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        progressDialog.showProgress();
        return Transcoder.into(outputPath).setListener(this);
    }

    /** Starts the request that newOutput began and the tool completed. */
    protected void transcode(TranscoderOptions.Builder request) {
        options = request.build();
        Transcoder.getInstance().transcode(options);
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
            // Runs whether or not the read succeeded. It has its own try, because release can
            // throw on newer platforms and would otherwise replace the returned value.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The dialog shows no percentage, so progress is ignored.
     */
    @Override
    public void onTranscodeProgress(double progress) {
    }

    @Override
    public void onTranscodeCompleted(int successCode) {
        progressDialog.dismissProgress();
        // Adds the new file to the media store so other apps can find it. The toast shows its full
        // path.
        MediaScannerConnection.scanFile(this, new String[]{outputPath}, null, null);
        Toast.makeText(this, outputPath, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onTranscodeCanceled() {
        progressDialog.dismissProgress();
        // The partial file is removed and the tool stays open. No message is shown.
        new File(outputPath).delete();
    }

    @Override
    public void onTranscodeFailed(@NonNull Throwable exception) {
        progressDialog.dismissProgress();
        // The partial file is removed before the tool's failure message is shown.
        new File(outputPath).delete();
        Toast.makeText(this, getString(failureMessage()), Toast.LENGTH_SHORT).show();
    }
}
