package app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.zenlavex.mediaplayer.hdplayer.Activity.PlayerActivity;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.CreatePlayList;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.Video;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import app.helpers.AdHelper;

public class MediaUtils {

    /**
     * 10 when LanguageActivity was opened by the splash screen on first run.
     */
    public static int startupState;
    /**
     * Set when a playlist is created or its videos change outside PlaylistFragment; the fragment
     * reloads on its next resume and clears it.
     */
    public static boolean needPlaylistReload;
    /**
     * Set by PlaylistFragment after creating a playlist; cleared when the page becomes visible.
     */
    public static boolean playlistCreated;
    public static boolean backPressed;

    /**
     * Applies the language code to the context's resources. An empty code keeps the current ones.
     */
    public static void setAppLanguage(String code, Context context) {
        // isEmpty is true for both null and "", which is what BaseActivity passes when no language
        // is saved.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        Locale locale = new Locale(code);
        // Also set as the default, so number and date formatting follow the chosen language.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Only resources loaded after this call use the new locale.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Milliseconds as the player shows them: "mm:ss", or "hh:mm:ss" from one hour on; RecentAdapter
     * parses either back.
     */
    public static String formatDuration(long millis) {
        return PlayerActivity.formatDuration(millis);
    }

    public static String formatFileSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        // unit is the whole power of 1024. For example, 1536 bytes gives unit 1 and then "1.50
        // KB". A long never gets past unit 6, so charAt stays within "KMGTPE".
        int unit = (int) (Math.log(bytes) / Math.log(1024));
        return String.format(Locale.US, "%.2f %sB", bytes / Math.pow(1024, unit), "KMGTPE".charAt(unit - 1));
    }

    /**
     * Writes the video's "width x height" into the view; an unreadable file leaves it unchanged.
     */
    public static void showResolution(String path, TextView textView) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            textView.setText(width + " x " + height);
        } catch (Exception e) {
            // On failure the TextView keeps its previous text.
            Log.e("MediaUtils", "showResolution: " + e.getMessage());
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                Log.e("MediaUtils", "showResolution: " + e.getMessage());
            }
        }
    }

    /**
     * Writes the video's duration into the TextView, or clears it when the file can't be read or
     * has no duration.
     */
    public static void showDuration(String path, TextView textView) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // extractMetadata can return null when the duration is unknown, and
            // Long.parseLong(null) then throws NumberFormatException.
            long videoDuration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            textView.setText(formatDuration(videoDuration));
        } catch (RuntimeException e) {
            textView.setText("");
        } finally {
            // In this API, release() declares IOException, so the call must be wrapped.
            try {
                retriever.release();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static void shareVideo(Context context, String path) {
        // The authority must match the FileProvider declared as the package name plus ".provider".
        // getUriForFile throws for a path outside its configured roots.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI without storage permission.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(shareIntent, "Share video using"));
    }

    public static boolean playlistExists(String name, AdHelper database) {
        // Reads every playlist on each call. The match is exact and case-sensitive, and name must
        // not be null.
        for (CreatePlayList playlist : database.getAllPlaylists()) {
            if (name.equals(playlist.getName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isVideoInPlaylist(String videoPath, String playlistName, AdHelper database) {
        // The path must match exactly and videoPath must not be null. The folder is loaded again
        // on each call.
        for (Video video : database.getPlaylistVideos(playlistName)) {
            if (videoPath.equals(video.getPath())) {
                return true;
            }
        }
        return false;
    }
}
