/*
 * Shows recently played videos with a Glide thumbnail, the file name taken from the path, and a
 * formatted duration. Each bind rebuilds recentVideos from the RecentList entries in items. A
 * click finds the tapped path's index in that list and sends the list as JSON to
 * RecentPlayerActivity with the index. The activity is started only from the AdsManager
 * interstitial callback. parseDuration turns the stored "mm:ss" or "hh:mm:ss" text into
 * milliseconds for MediaUtils.formatDuration.
 */
package app.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.MediaUtils;

import com.zenlavex.mediaplayer.hdplayer.Activity.RecentPlayerActivity;
import com.zenlavex.mediaplayer.hdplayer.Ads.AdsManager;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.RecentList;

import java.util.ArrayList;

import com.google.gson.Gson;

import app.res.DrawableRes;
import app.res.IdRes;
import app.res.Layout;

public class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.RecentViewHolder> {

    /**
     * Shared by every row and written only on click. When no path in recentVideos matches, it
     * keeps its earlier value, which starts at 0.
     */
    public int selectedIndex = 0;
    public ArrayList items;
    /**
     * Replaced on every bind and read by the click listeners, so a click always uses the list from
     * the latest bind.
     */
    public ArrayList recentVideos;
    public FragmentActivity activity;

    public RecentAdapter(FragmentActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public RecentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(Layout.item_recent, parent, false);
        return new RecentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecentViewHolder holder, int position) {

        // Only RecentList entries are copied, so the list sent to the player and its indexes count
        // RecentList items only.
        recentVideos = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof RecentList) {
                RecentList videoItem = (RecentList) items.get(i);
                recentVideos.add(videoItem);
            }
        }

        String videoPath = ((RecentList) items.get(position)).getVpath();
        // The placeholder shows until Glide has loaded a frame from the video path.
        com.bumptech.glide.Glide.with(activity).load(videoPath).placeholder(DrawableRes.plase_holder).into(holder.thumbnailView);

        // The name is the text after the last '/'. For example, "/sdcard/Movies/clip.mp4" gives
        // "clip.mp4". A path with no '/' gives -1 + 1 = 0, so the whole path is shown.
        String videoName = videoPath.substring(videoPath.lastIndexOf("/") + 1);
        holder.nameView.setText(videoName);

        // A null duration clears the duration view, so a recycled row does not keep an earlier
        // item's text.
        if (((RecentList) items.get(position)).getVduration() != null) {
            String duration = ((RecentList) items.get(position)).getVduration();
            try {
                // A value that parseDuration rejects, such as "90" or "1:x", reaches the catch and
                // shows "Invalid Duration".
                long durationMillis = parseDuration(duration);
                String formattedTime = MediaUtils.formatDuration(durationMillis);
                holder.durationView.setText(formattedTime);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                holder.durationView.setText("Invalid Duration");
            }
        } else {
            holder.durationView.setText("");
        }

        holder.itemView.setOnClickListener(v -> {

            // The index found here is sent as videoPosition, and the player reads it against the
            // thumblist JSON built from the same list.
            for (int i = 0; i < recentVideos.size(); i++) {
                if (((RecentList) items.get(position)).getVpath() == ((RecentList) recentVideos.get(i)).getVpath()) {
                    selectedIndex = i;
                }
            }

            Intent intent = new Intent(activity, RecentPlayerActivity.class);
            // The whole RecentList list is serialized, so the player receives every recent video,
            // not only the one tapped.
            String json = new Gson().toJson(recentVideos);

            intent.putExtra("thumblist", json);
            intent.putExtra("videoPath", ((RecentList) items.get(position)).getVpath());
            intent.putExtra("videoDuration", ((RecentList) items.get(position)).getVduration());
            intent.putExtra("videoPosition", selectedIndex);
            // The intent is fully built first. Starting the activity waits for the interstitial
            // callback, and launchIntent runs only there.
            AdsManager.INSTANCE.showInterstitialWithAction(activity, false, () -> {
                launchIntent(intent);
            });
        });

    }

    /**
     * Parses "mm:ss" or "hh:mm:ss" into milliseconds, for example "3:07" gives (3*60+7)*1000 =
     * 187000. Any other number of parts throws IllegalArgumentException; NumberFormatException, a
     * subclass of it, covers non-numeric parts.
     */
    public static long parseDuration(String duration) {
        // For example, "1:02:03" splits into ["1","02","03"], while an empty string gives one
        // empty part and so fails the count check.
        String[] parts = duration.split(":");

        // Only two or three parts are accepted. "5" and "1:2:3:4" both throw.
        if (parts.length != 2 && parts.length != 3) {
            throw new IllegalArgumentException("Invalid duration format: " + duration);
        }

        long seconds = 0;
        for (String part : parts) {
            // Each step shifts the running total by one base-60 place. For "1:02:03" it goes
            // 0*60+1 = 1, then 1*60+2 = 62, then 62*60+3 = 3723 seconds, giving 3723000 ms.
            seconds = seconds * 60 + Integer.parseInt(part);
        }
        return seconds * 1000L;
    }

    public final void launchIntent(Intent intent) {

        activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class RecentViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView thumbnailView;
        public TextView durationView;

        public RecentViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(IdRes.videoName);
            thumbnailView = itemView.findViewById(IdRes.image);
            durationView = itemView.findViewById(IdRes.duration);
        }
    }


}
