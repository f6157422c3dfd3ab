/*
 * Shows VideoList items in a RecyclerView using the row layout, more-button popup and delete and
 * information dialogs also seen in VideoAdapter. Unlike VideoAdapter, it takes the title, folder
 * and size from the model and hands deletion to a VideoClickListener. Each bind rebuilds
 * filteredVideos from every VideoList in the list. A row tap finds the tapped video's index there
 * and, after an interstitial, opens PlayerActivity with that list as JSON. The popupWindow field
 * links the popup to the share, delete and information handlers, which each dismiss it.
 */
package app.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.zenlavex.mediaplayer.hdplayer.Activity.PlayerActivity;
import com.zenlavex.mediaplayer.hdplayer.Ads.AdsManager;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.VideoList;

import java.io.File;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import com.google.gson.Gson;
import app.listeners.VideoClickListener;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.Layout;
import app.res.Strings;
import app.res.Styles;
import app.utils.MediaUtils;

public class VideoListAdapter2 extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public Activity activity;
    /**
     * Shared with the caller by reference and never changed here; elements at bound positions are
     * cast to VideoList.
     */
    public ArrayList videos;
    /**
     * Receives the path and position of a confirmed delete; the adapter neither removes the item
     * nor notifies itself, so the listener has to update the list.
     */
    public VideoClickListener deleteListener;
    public PopupWindow popupWindow;
    /**
     * Rebuilt on every bind from the VideoList elements only, then sent whole to the player.
     */
    public ArrayList filteredVideos;
    /**
     * Start index for the player; only reassigned on a match, so it otherwise keeps the last tap's
     * value, starting at 0.
     */
    public int selectedIndex = 0;

    public VideoListAdapter2(Activity activity, ArrayList videos, VideoClickListener deleteListener) {
        this.activity = activity;
        this.videos = videos;
        this.deleteListener = deleteListener;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @NonNull
    @Override
    public VideoListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row; parent still supplies the
        // layout params.
        View view = inflater.inflate(Layout.item_all_data_video, parent, false);

        return new VideoListViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((VideoListViewHolder) holder, position);
    }

    public void bindItem(VideoListViewHolder viewHolder, int position) {
        filteredVideos = new ArrayList<>();

        for (int i = 0; i < videos.size(); i++) {
            if (videos.get(i) instanceof VideoList) {
                VideoList item = (VideoList) videos.get(i);
                filteredVideos.add(item);
            }

        }
        String path = ((VideoList) videos.get(position)).getOriginalPath();
        Glide.with(activity)
                .load(path)
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(DrawableRes.plase_holder)
                .into(viewHolder.thumbnail);
        // The title comes from the model's display name rather than from the path.
        viewHolder.titleText.setText(((VideoList) videos.get(position)).getDisplayName());
        // A null duration clears the recycled holder's old duration text; a non-numeric one
        // throws NumberFormatException.
        if (((VideoList) videos.get(position)).getDuration() != null) {
            long videoDuration = Long.parseLong(((VideoList) videos.get(position)).getDuration());
            String formattedDuration = MediaUtils.formatDuration(videoDuration);
            viewHolder.durationText.setText(formattedDuration);
        } else {
            viewHolder.durationText.setText("");
        }
        viewHolder.folderText.setText(((VideoList) videos.get(position)).getBucketname());
        MediaUtils.showResolution(((VideoList) videos.get(position)).getOriginalPath(), viewHolder.resolutionText);
        // The size is shown as the model stores it, with no formatting here.
        viewHolder.sizeText.setText(((VideoList) videos.get(position)).getSize());
        // Logs the stored size at error level on every bind.
        Log.e("avb", "onBindViewHolder:size " + ((VideoList) videos.get(position)).getSize());

        viewHolder.moreButton.setOnClickListener(view -> {
            showPopupMenu(position, view);
        });

        // The anonymous listener also holds launch, which the interstitial callback calls.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String videoPath = ((VideoList) videos.get(position)).getOriginalPath();
                // find the clicked video's index in the filtered list
                for (int i = 0; i < filteredVideos.size(); i++) {
                    // Compares with ==, which tests String identity; the last match wins.
                    if (videoPath == ((VideoList) filteredVideos.get(i)).getOriginalPath()) {
                        selectedIndex = i;
                    }
                }
                final Intent intent = new Intent(activity, PlayerActivity.class);
                // filteredVideos goes out as JSON under "thumblist", with the tapped path,
                // duration and start index beside it.
                intent.putExtra("thumblist", new Gson().toJson(filteredVideos));
                intent.putExtra("videoPath", ((VideoList) videos.get(position)).getOriginalPath());
                intent.putExtra("videoDuration", ((VideoList) videos.get(position)).getDuration());
                intent.putExtra("videoPosition", selectedIndex);

                // PlayerActivity starts only through this callback.
                AdsManager.INSTANCE.showInterstitialWithAction(activity, false, () -> {
                    launch(intent);
                });
            }

            public final void launch(Intent intent) {
                activity.startActivity(intent);
            }
        });
    }

    public static class VideoListViewHolder extends RecyclerView.ViewHolder {
        public TextView durationText, titleText, folderText, resolutionText, sizeText;
        public ImageView thumbnail, moreButton;

        public VideoListViewHolder(@NonNull View itemView) {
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

    public final void showPopupMenu(int position, View view) {

        // While the popup shows, further more-button taps are ignored.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(Layout.dialog_folder_more, null);
        // Measured before showing so its height is known for the placement check.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupHeight = popupView.getMeasuredHeight();

        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        View deleteTextViewLayout = popupView.findViewById(IdRes.delete);
        View shareTextView = popupView.findViewById(IdRes.share);
        // The rename view doubles as the information entry by swapping its text.
        TextView infoTextView = popupView.findViewById(IdRes.rename);
        infoTextView.setText(activity.getResources().getString(Strings.information));


        deleteTextViewLayout.setOnClickListener(v -> {
            showDeleteDialog(position, v);
        });


        shareTextView.setOnClickListener(v -> {
            shareVideo(position, v);
        });
        infoTextView.setOnClickListener(v -> {
            showInformation(position, v);
        });

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int viewYOnScreen = location[1];

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        // show the popup above the anchor when it would run past the bottom of the screen
        if (viewYOnScreen + view.getHeight() + popupHeight > screenHeight) {
            popupWindow.showAsDropDown(view, 0, -view.getHeight() - popupHeight);
        } else {
            popupWindow.showAsDropDown(view, 0, 0);
        }
    }

    /**
     * The date, time, duration and resolution come from the file, but the size shown is the
     * model's stored value.
     */
    public final void showInformation(int position, View v) {
        Dialog dialog = new Dialog(activity, Styles.fullScreenDialog);
        dialog.setContentView(Layout.dialog_information);
        dialog.show();
        TextView nameText = dialog.findViewById(IdRes.name);
        TextView pathText = dialog.findViewById(IdRes.path);
        TextView dateText = dialog.findViewById(IdRes.date);
        TextView timeText = dialog.findViewById(IdRes.time);
        TextView sizeText = dialog.findViewById(IdRes.size);
        TextView durationText = dialog.findViewById(IdRes.duration);
        TextView resolution = dialog.findViewById(IdRes.resolution);
        String videoPath = ((VideoList) videos.get(position)).getOriginalPath();
        nameText.setText(videoPath.substring(videoPath.lastIndexOf("/") + 1));
        pathText.setText(videoPath);
        File file = new File(videoPath);
         // Two-digit day, short month name in the default locale and two-digit year; a missing
         // file gives lastModified 0, the epoch.
         SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yy");
        String dateString = sdf.format(new Date(file.lastModified()));
        dateText.setText(dateString);
         SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
        // java.sql.Time wraps the same milliseconds and formats as a Date, giving the 24-hour time
        // of day.
        String timeString = sdf2.format(new Time(file.lastModified()));
        timeText.setText(timeString);
        sizeText.setText(((VideoList) videos.get(position)).getSize());
        MediaUtils.showDuration(videoPath, durationText);

        MediaUtils.showResolution(videoPath, resolution);
        // The popup closes only after the dialog is up.
        popupWindow.dismiss();
    }

    public final void shareVideo(int position, View v) {
        // Sharing goes through MediaUtils with the original path, then the popup closes.
        MediaUtils.shareVideo(activity, ((VideoList) videos.get(position)).getOriginalPath());
        popupWindow.dismiss();

    }

    public final void deleteVideo(int position, Dialog dialog, View v) {
        // Only reports the delete; list changes and rebinding are left to the listener.
        deleteListener.onDeleteClick(((VideoList) videos.get(position)).getOriginalPath(), position);
        dialog.dismiss();

    }

    /**
     * v is unused; the signature mirrors the click lambda.
     */
    public static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    public final void showDeleteDialog(int position, View view) {
        Dialog dialog = new Dialog(activity, Styles.fullScreenDialog);
        dialog.setContentView(Layout.dialog_delete);
        dialog.show();
        // The popup closes once the confirmation dialog shows.
        popupWindow.dismiss();
        TextView deleteCancel = dialog.findViewById(IdRes.DeleteCancelBtn);
        TextView deleteButton = dialog.findViewById(IdRes.deleteBtn);
        TextView messageText = dialog.findViewById(IdRes.DeleteEdit);
        messageText.setText(activity.getResources().getString(Strings.do_you_wan_t_to_delete_this_file_from_play));
        deleteCancel.setOnClickListener(v -> {
            dismissDialog(dialog, v);
        });
        deleteButton.setOnClickListener(v -> {
            // position is the one captured when the more button was bound, so it names the right
            // item only if the list has not changed since.
            deleteVideo(position, dialog, v);
        });
    }
}
