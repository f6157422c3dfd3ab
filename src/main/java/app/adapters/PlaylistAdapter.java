/*
 * Lists playlists by name inside a dialog, so that one video, given by videoPath and duration, can
 * be added to the playlist tapped. A tap closes the dialog and asks MediaUtils whether the video
 * is already in that playlist. If it is, only a toast appears. Otherwise a Video record is written
 * through database.insertVideo, with the playlist name as its folder. After a successful insert in
 * a VideoPlayerActivity, each PlaylistFragment in that activity's fragment manager reloads.
 */
package app.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.MediaUtils;

import app.helpers.AdHelper;

import com.zenlavex.mediaplayer.hdplayer.Activity.VideoPlayerActivity;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.CreatePlayList;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.Video;

import app.ui.fragments.PlaylistFragment;

import java.util.ArrayList;
import java.util.List;

import app.res.IdRes;
import app.res.Layout;
import app.res.Strings;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder> {
    public ArrayList playlists;
    public Activity activity;
    /**
     * videoPath and duration describe the single video to be added, and they are the same
     * whichever playlist row is tapped.
     */
    public String videoPath;
    public AdHelper database;
    public Dialog dialog;
    public String duration;

    public PlaylistAdapter(Activity activity, ArrayList playlists, String videoPath, AdHelper database, Dialog dialog,String duration) {
        this.activity = activity;
        this.playlists = playlists;
        this.videoPath = videoPath;
        this.database = database;
        this.dialog = dialog;
        this.duration=duration;
    }

    @NonNull
    @Override
    public PlaylistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(Layout.item_playlist_video, parent, false);
        return new PlaylistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PlaylistViewHolder holder, int position) {
        holder.nameView.setText(((CreatePlayList) playlists.get(position)).getName());

        holder.itemView.setOnClickListener(view -> {
            Log.e("Playlist", "sendVideosToPlaylist:path  " + videoPath);
            // The dialog is dismissed before the checks, so it closes whether the video is added,
            // rejected as a duplicate, or fails to insert.
            dialog.dismiss();
            // The playlist is identified by its name. That name is both the lookup key for the
            // duplicate check and the folder value stored on the new Video.
            String playlist = ((CreatePlayList) playlists.get(position)).getName();
            boolean videoExists = MediaUtils.isVideoInPlaylist(videoPath, playlist, database);

            if (!videoExists) {
                Video video = new Video();
                // The title is always this fixed text. Only the path, folder and duration come
                // from the adapter's state.
                video.setTitle("Video Title");
                video.setPath(videoPath);
                video.setFolder(playlist);
                video.setDuration(duration);
                Log.e("vvv", "onBindViewHolder: "+duration );
                long videoId = database.insertVideo(video);
                // Only a positive id returned by insertVideo counts as added. Any other value
                // takes the failure branch, and no playlist view is refreshed.
                if (videoId > 0) {
                    Log.e("Playlist", "sendVideosToPlaylist: Video added with ID " + videoId);

                    // The refresh happens only when the host is a VideoPlayerActivity. Other hosts
                    // get the insert but no reload from here.
                    if (activity instanceof VideoPlayerActivity) {
                        VideoPlayerActivity playerActivity = (VideoPlayerActivity) activity;
                        List<Fragment> fragments = playerActivity.getSupportFragmentManager().getFragments();

                        // getFragments lists only the fragments added directly to this manager, so
                        // a PlaylistFragment nested inside another fragment is not reloaded by
                        // this loop.
                        for (int i = 0; i < fragments.size(); i++) {
                            if (fragments.get(i) instanceof PlaylistFragment) {
                                ((PlaylistFragment) fragments.get(i)).reloadPlaylists();
                                Log.e("TAG", "onBindViewHolder: new ");
                            }
                        }

                    }

                } else {
                    Log.e("Playlist", "sendVideosToPlaylist: Failed to add video");
                }
            } else {
                Toast.makeText(activity, activity.getResources().getString(Strings.alredy_exist_this_video), Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public int getItemCount() {
        return playlists.size();
    }

    public static class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public PlaylistViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(IdRes.textPlaylist);
        }
    }
}
