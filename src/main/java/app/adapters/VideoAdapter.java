/*
 * Shows Video items in a RecyclerView and runs the actions on each row. Binding fills the
 * thumbnail, name, folder, resolution, size and duration, and rebuilds the playlist field from
 * every Video in the list. A row tap finds the video's index in that playlist and, after an
 * interstitial, opens PlaylistVideoPlayActivity with the playlist as JSON. The more button opens a
 * popup with delete, share and information entries. A confirmed delete drops the path from
 * playlists through AdHelper, removes the item, updates the ad and empty views and rebinds all
 * rows.
 */
package app.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.google.gson.Gson;
import com.zenlavex.mediaplayer.hdplayer.Activity.PlaylistVideoPlayActivity;
import com.zenlavex.mediaplayer.hdplayer.Ads.AdsManager;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.Video;

import java.io.File;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.ads.AdSize2;
import app.helpers.AdHelper;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.Layout;
import app.res.Strings;
import app.res.Styles;
import app.utils.MediaUtils;

public class VideoAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public Activity activity;
    /**
     * Shared with the caller by reference and shrunk in place by deleteVideo; the element at any
     * bound position is cast to Video.
     */
    public ArrayList videos;
    public AdHelper database;
    /**
     * The popup last opened; while it shows, showPopupMenu opens no second one, and each entry
     * handler dismisses it.
     */
    public PopupWindow popupWindow;
    /**
     * Rebuilt on every bind from the Video elements only, so its indexes match adapter positions
     * only when the list holds nothing else.
     */
    public ArrayList playlist;
    /**
     * Start index sent to the player; openPlayer only reassigns it on a match, so otherwise it
     * keeps the previous tap's value, starting at 0.
     */
    public int selectedIndex = 0;

    /**
     * After a delete it shows a small native ad while more than three videos remain, and is hidden
     * otherwise.
     */
    public FrameLayout adLayout;
    public RelativeLayout emptyLayout;

    public VideoAdapter(Activity activity, ArrayList videos, AdHelper database,
                        RelativeLayout emptyLayout,
                        FrameLayout adLayout) {
        this.activity = activity;
        this.videos = videos;
        this.database = database;
        this.emptyLayout = emptyLayout;
        this.adLayout = adLayout;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(Layout.item_all_data_video, parent, false);
        return new VideoViewHolder(view);

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((VideoViewHolder) holder, position);
    }

    public void bindItem(VideoViewHolder viewHolder, int position) {
        playlist = new ArrayList<>();

        for (int i = 0; i < videos.size(); i++) {
            if (videos.get(i) instanceof Video) {
                Video item = (Video) videos.get(i);
                playlist.add(item);
            }

        }
        String path = ((Video) videos.get(position)).getPath();
        Glide.with(activity)
                .load(path)
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(DrawableRes.ic_launcher_background)
                .into(viewHolder.thumbnail);
        // The name is the text after the last slash, e.g. "/storage/clip.mp4" gives "clip.mp4".
        String name = path.substring(path.lastIndexOf("/") + 1);
        viewHolder.titleText.setText(name);
        viewHolder.folderText.setText(((Video) videos.get(position)).getFolder());
        MediaUtils.showResolution(((Video) videos.get(position)).getPath(), viewHolder.resolutionText);
        // File.length returns 0 for a missing file, so the size shown is the formatted 0 rather
        // than an error.
        String videoSize = MediaUtils.formatFileSize(new File(((Video) videos.get(position)).getPath()).length());
        viewHolder.sizeText.setText(videoSize);

        // Reads the duration from the file on each bind; a missing or unreadable file makes
        // setDataSource throw, and then, as with an unknown duration, the text is cleared.
        MediaUtils.showDuration(path, viewHolder.durationText);


        // Both listeners capture position at bind time; the notifyDataSetChanged in deleteVideo
        // rebinds every row, so the captured positions stay current after a delete.
        viewHolder.moreButton.setOnClickListener(view -> {
            showPopupMenu(position, view);
        });
        viewHolder.itemView.setOnClickListener(view -> {
            openPlayer(position, view);
        });

    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView durationText, titleText, folderText, resolutionText, sizeText;
        public ImageView thumbnail, moreButton;

        public VideoViewHolder(@NonNull View itemView) {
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

    private void showPopupMenu(int position, View view) {

        // A tap on any row's more button is ignored while the popup is still up.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(Layout.dialog_folder_more, null);

        // Measured before showing so its height is known for the placement check below.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int popupHeight = popupView.getMeasuredHeight();

        // Passing focusable true lets the popup take input focus from the window beneath.
        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        View deleteTextViewLayout = popupView.findViewById(IdRes.delete);
        View shareTextView = popupView.findViewById(IdRes.share);
        // The rename view is reused as the information entry by replacing its text.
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

    private void showInformation(int position, View v) {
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
        // The name, path, modification date and time, duration and resolution are all read from
        // the file at this path.
        String videoPath = ((Video) videos.get(position)).getPath();
        nameText.setText(videoPath.substring(videoPath.lastIndexOf("/") + 1));
        pathText.setText(videoPath);
        File file = new File(videoPath);
        // Two-digit day, short month name in the default locale and two-digit year.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yy");
        // File.lastModified returns 0 for a missing file, so the date and time then show the
        // epoch.
        String dateString = sdf.format(new Date(file.lastModified()));
        dateText.setText(dateString);
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
        // java.sql.Time wraps the same millisecond value and is formatted as a Date, giving the
        // 24-hour time of day.
        String timeString = sdf2.format(new Time(file.lastModified()));
        timeText.setText(timeString);
        String videoSize = MediaUtils.formatFileSize(new File(videoPath).length());
        sizeText.setText(videoSize);
        MediaUtils.showDuration(videoPath, durationText);

        MediaUtils.showResolution(videoPath, resolution);
        // The popup is closed only after the information dialog is up.
        popupWindow.dismiss();
    }

    private void shareVideo(int position, View v) {
        MediaUtils.shareVideo(activity, ((Video) videos.get(position)).getPath());
        popupWindow.dismiss();
    }

    /**
     * The video is taken out of the playlists before the list is changed, so the path is read
     * while the position still points at it.
     */
    private void deleteVideo(int position, Dialog dialog, View v) {
        database.removeFromPlaylists(((Video) videos.get(position)).getPath());
        videos.remove(position);
        // E.g. deleting from 5 leaves 4 and shows the ad; deleting from 4 leaves 3 and hides it.
        if (videos.size() > 3) {
            AdsManager.INSTANCE.showNativeAd(activity, adLayout, AdSize2.SMALL_NATIVE, AdsManager.INSTANCE.loadAdsResponse().getGoogleNativeBanner(), this.getClass().getSimpleName());
        } else {
            adLayout.setVisibility(View.GONE);
        }
        if (videos.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        // Signals through the shared MediaUtils flag that playlists changed, for code that reads
        // it later.
        MediaUtils.needPlaylistReload = true;
        // Rebinds every row, which also rebuilds playlist and refreshes the positions captured in
        // click listeners.
        notifyDataSetChanged();
        dialog.dismiss();

    }

    /**
     * v is unused; the signature mirrors the click lambda.
     */
    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private void showDeleteDialog(int position, View view) {
        Dialog dialog = new Dialog(activity, Styles.fullScreenDialog);
        dialog.setContentView(Layout.dialog_delete);
        dialog.show();
        // The popup closes once the confirmation dialog is showing.
        popupWindow.dismiss();
        TextView deleteCancel = dialog.findViewById(IdRes.DeleteCancelBtn);
        TextView deleteButton = dialog.findViewById(IdRes.deleteBtn);
        TextView messageText = dialog.findViewById(IdRes.DeleteEdit);
        messageText.setText(activity.getResources().getString(Strings.do_you_wan_t_to_delete_this_file_from_play));
        deleteCancel.setOnClickListener(v -> {
            dismissDialog(dialog, v);
        });
        deleteButton.setOnClickListener(v -> {
            // Uses the position captured when the more button was bound.
            deleteVideo(position, dialog, v);
        });
    }

    private void openPlayer(int position, View v) {
        String videoPath = ((Video) videos.get(position)).getPath();
        // find the clicked video's index in the playlist
        for (int i = 0; i < playlist.size(); i++) {
            // Compares with ==, which tests String identity, and lets the last match win.
            if (videoPath == ((Video) playlist.get(i)).getPath()) {
                selectedIndex = i;
            }

        }
        Intent intent = new Intent(activity, PlaylistVideoPlayActivity.class);
        // The player gets the whole playlist as JSON under "thumblist" and the start index under
        // "videoPosition".
        intent.putExtra("thumblist", new Gson().toJson(playlist));
        intent.putExtra("videoPath", ((Video) videos.get(position)).getPath());
        intent.putExtra("videoDuration", ((Video) videos.get(position)).getDuration());
        intent.putExtra("videoPosition", selectedIndex);
        // The player starts from the callback passed to showInterstitialWithAction, not directly.
        AdsManager.INSTANCE.showInterstitialWithAction(activity, false, () -> {
            startPlayerActivity(intent);
        });

    }

    public final void startPlayerActivity(Intent intent) {
        activity.startActivity(intent);
    }

}
