/*
 * Lists videos for picking a tool target. Each row shows a Glide thumbnail, the file name cut from
 * the path, the folder, resolution, file size and duration. A tap opens the trim, compressor or
 * motion screen picked by the type string, passing the video's path as the "pathAllVideo" extra.
 * Every list element is cast to VideoList when bound, and the row's more button is always hidden.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.zenlavex.mediaplayer.hdplayer.Activity.VideoCompressorActivity;
import com.zenlavex.mediaplayer.hdplayer.Activity.VideoMotionActivity;
import com.zenlavex.mediaplayer.hdplayer.Activity.VideoTrimActivity;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.VideoList;

import java.io.File;
import java.util.ArrayList;

import app.res.DrawableRes;
import app.res.IdRes;
import app.res.Layout;
import app.utils.MediaUtils;

public class ToolAdapter extends RecyclerView.Adapter {

    public Activity activity;
    /**
     * Shared with the caller by reference; every element is cast to VideoList on bind and again on
     * tap, so any other type throws ClassCastException.
     */
    public ArrayList videos;
    public LayoutInflater inflater;
    /**
     * Matched case-insensitively against "VideoTrim22", "VideoCompressor22" and "VideoMotion22";
     * any other value leaves row taps doing nothing.
     */
    public String type;

    public ToolAdapter(Activity activity,
                       ArrayList videos, String type) {
        this.activity = activity;
        this.videos = videos;
        this.type = type;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    @NonNull
    @Override
    public ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row root its layout params.
        View view = inflater.inflate(Layout.item_all_data_video, parent, false);

        return new ToolViewHolder(view);

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ToolViewHolder) holder, position);
    }

    public void bindItem(ToolViewHolder viewHolder, int position) {

        String path = ((VideoList) videos.get(position)).getOriginalPath();
        Glide.with(activity)
                .load(path)
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(DrawableRes.plase_holder)
                .into(viewHolder.thumbnail);
        // Text after the last slash: "/sdcard/Movies/clip.mp4" gives "clip.mp4", and a path with
        // no slash gives lastIndexOf -1, so substring(0) keeps the whole path.
        String name = path.substring(path.lastIndexOf("/") + 1);
        viewHolder.titleText.setText(name);
        viewHolder.folderText.setText(((VideoList) videos.get(position)).getFolderPath());
        MediaUtils.showResolution(((VideoList) videos.get(position)).getOriginalPath(), viewHolder.resolutionText);
        // File.length returns 0 for a missing file, so formatFileSize then gets 0 instead of the
        // call failing.
        String videoSize = MediaUtils.formatFileSize(new File(((VideoList) videos.get(position)).getOriginalPath()).length());
        viewHolder.sizeText.setText(videoSize);

        // Duration is kept as a string of milliseconds; a null one clears the recycled holder's
        // old duration text.
        if (((VideoList) videos.get(position)).getDuration() != null) {
            // A duration that is not a plain number throws NumberFormatException here.
            long videoDuration = Long.parseLong(((VideoList) videos.get(position)).getDuration());
            String formattedDuration = MediaUtils.formatDuration(videoDuration);
            viewHolder.durationText.setText(formattedDuration);
        } else {
            viewHolder.durationText.setText("");
        }

        // Hidden on every bind, so no recycled row shows it.
        viewHolder.moreButton.setVisibility(View.GONE);
        // open the tool screen that matches the adapter's type
        viewHolder.itemView.setOnClickListener(view -> {
            // position is captured at bind time and the item is read again on tap, so the list
            // must be rebound after any change or the tap opens whatever video now sits at that
            // index.
            if (this.type.equalsIgnoreCase("VideoTrim22")){
                Intent intent = new Intent(activity, VideoTrimActivity.class);
                intent.putExtra("pathAllVideo", ((VideoList) videos.get(position)).getOriginalPath());
                activity.startActivity(intent);
            } else if (this.type.equalsIgnoreCase("VideoCompressor22")) {
                Intent intent = new Intent(activity, VideoCompressorActivity.class);
                intent.putExtra("pathAllVideo", ((VideoList) videos.get(position)).getOriginalPath());
                activity.startActivity(intent);
            } else if (this.type.equalsIgnoreCase("VideoMotion22")) {
                Intent intent = new Intent(activity, VideoMotionActivity.class);
                intent.putExtra("pathAllVideo", ((VideoList) videos.get(position)).getOriginalPath());
                activity.startActivity(intent);
            }

        });
    }


    /**
     * Looks up each row view once, when the row is inflated, so binding reuses the references.
     */
    public static class ToolViewHolder extends RecyclerView.ViewHolder {
        public TextView durationText, titleText, folderText, resolutionText, sizeText;
        public ImageView thumbnail, moreButton;

        public ToolViewHolder(@NonNull View itemView) {
            super(itemView);
            durationText = itemView.findViewById(IdRes.duration);
            thumbnail = itemView.findViewById(IdRes.image);
            titleText = itemView.findViewById(IdRes.titleText);
            folderText = itemView.findViewById(IdRes.folderName);
            resolutionText = itemView.findViewById(IdRes.resolution);
            sizeText = itemView.findViewById(IdRes.size);
            moreButton = itemView.findViewById(IdRes.more);
        }
    }

}
