/*
 * Shows video entries as rows of a RecyclerView, each with a thumbnail, file name, folder,
 * resolution, size and duration. Tapping a row may save the video as a recent entry and notify the
 * listener. After the interstitial call runs its callback, it starts the player with the list as
 * JSON and the tapped index. The row's more button opens a popup that leads to playlist, share,
 * delete and information dialogs. Those dialogs share the single popupWindow field and dismiss it.
 * Every access to a row casts the raw list element to VideoList.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.zenlavex.mediaplayer.hdplayer.Ads.AdsManager;
import com.zenlavex.mediaplayer.hdplayer.Activity.PlayerActivity;
import com.zenlavex.mediaplayer.hdplayer.Activity.VideoPlayerActivity;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.CreatePlayList;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.RecentList;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.VideoList;

import app.ui.fragments.PlaylistFragment;

import java.io.File;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.res.DrawableRes;
import app.res.IdRes;
import app.res.Layout;
import app.res.Strings;
import app.res.Styles;
import app.utils.MediaUtils;
import app.helpers.AdHelper;
import app.listeners.VideoClickListener;
import com.google.gson.Gson;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {
    public LayoutInflater inflater;
    /**
     * Holds the caller's list itself rather than a copy. Every row reads its data from here by
     * position.
     */
    public ArrayList videoArrayList;
    public Activity context;
    public VideoClickListener itemClickListener;
    /**
     * Acts as the store for recent entries and playlists through insertRecent, getAllPlaylists and
     * insertPlaylist.
     */
    public AdHelper database;
    /**
     * Holds the most recently built popup. showMoreMenu checks it so a second popup is not built
     * while one is showing, and the menu actions dismiss it.
     */
    public PopupWindow popupWindow;
    /**
     * Index within thumbList of the last video played. If no entry matches the tapped path, it
     * keeps its previous value.
     */
    public int selectedIndex = 0;
    /**
     * Set by showPlaylistDialog. createPlaylist calls notifyDataSetChanged on it, so creating a
     * playlist assumes the playlist dialog was opened first.
     */
    public PlaylistAdapter playlistAdapter;
    /**
     * Replaced by a fresh list each time the playlist dialog opens. createPlaylist appends to that
     * same list, which the playlist adapter also shows.
     */
    public ArrayList playlists = new ArrayList();
    /**
     * Starts as a copy of every element. bindItem rebuilds it so it holds only VideoList entries,
     * in list order.
     */
    public ArrayList thumbList;

    public VideoListAdapter(Activity context, ArrayList videoArrayList, AdHelper database, VideoClickListener itemClickListener) {
        this.context = context;
        this.videoArrayList = videoArrayList;
        this.database = database;
        this.itemClickListener = itemClickListener;
        // Looked up once and reused by onCreateViewHolder for every row.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.thumbList = new ArrayList();
        thumbList.addAll(this.videoArrayList);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = inflater.inflate(Layout.item_all_data_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        bindItem(holder, position);
    }


    @Override
    public int getItemCount() {
        // Counts videoArrayList, not thumbList, so rows and thumbList line up only when every
        // element is a VideoList.
        return videoArrayList.size();
    }


    public void bindItem(ViewHolder holder, int position) {


        // Rebuilt on every bind so it reflects the current contents of videoArrayList. For a list
        // [A, B, C] of VideoList entries, it becomes [A, B, C] with the same indices.
        thumbList = new ArrayList();
        for (int i = 0; i < videoArrayList.size(); i++) {
            if (videoArrayList.get(i) instanceof VideoList) {
                VideoList video = (VideoList) videoArrayList.get(i);
                thumbList.add(video);

            }
        }

        // Casts without a type check, so a non-VideoList element at this position throws
        // ClassCastException.
        String videoPath = ((VideoList) videoArrayList
                .get(position)).getOriginalPath();
        // Glide loads a frame from the file path. RGB_565 uses 2 bytes per pixel instead of 4, and
        // the placeholder shows until loading finishes.
        Glide.with(context)
                .load(videoPath)
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(DrawableRes.plase_holder)
                .into(holder.thumbnailView);


        // Takes the text after the last slash: "/storage/Movies/clip.mp4" gives "clip.mp4". With
        // no slash, lastIndexOf returns -1, the start becomes 0, and the whole path is shown.
        String fileName = videoPath.substring(videoPath.lastIndexOf("/") + 1);
        holder.titleText.setText(fileName);
        holder.folderText.setText(((VideoList) videoArrayList
                .get(position)).getFolderPath());
        // Writes the resolution into the given TextView itself rather than returning a value.
        MediaUtils.showResolution
                (((VideoList) videoArrayList
                        .get(position)).getOriginalPath(), holder.resolutionText);

        // File.length returns 0 for a missing file, so a vanished video shows a formatted zero
        // size.
        String fileSize = MediaUtils.formatFileSize
                (new File
                        (((VideoList) videoArrayList
                                .get(position)).getOriginalPath()).length());

        holder.sizeText.setText(fileSize);


        // Duration is a string of a number fed to Long.parseLong. A null duration clears the
        // duration text, so a recycled row does not keep the previous item's duration.
        // Non-numeric text throws NumberFormatException.
        if (((VideoList) videoArrayList.get(position)).getDuration() != null) {
            String duration = MediaUtils.formatDuration(Long.parseLong(((VideoList) videoArrayList.get(position)).getDuration()));
            holder.durationText.setText(duration);
            Log.e("adapter he", "onBindViewHolder: create  " + duration);
            Log.e("adapter he", "onBindViewHolder: videoArrayList.get(position).getDuration()           " + ((VideoList) videoArrayList.get(position)).getDuration());

        } else {
            holder.durationText.setText("");
            Log.e("adapter he", "onBindViewHolder: videoArrayList.get(position).getDuration()22           " + ((VideoList) videoArrayList.get(position)).getDuration());

        }

        // Both listeners capture the position and path from this bind, and they are replaced
        // whenever the holder is rebound.
        holder.moreButton.setOnClickListener(v -> {
            showMoreMenu(position, videoPath, v);

        });

        holder.itemView.setOnClickListener(view2 -> {
            playVideo(position, view2);

        });


    }

    @SuppressLint("InflateParams")
    public final void showMoreMenu(int position, String videoPath, View anchorView) {
        // Builds a new popup only when none is showing, so a repeated tap while it is open does
        // nothing.
        if (popupWindow == null || !popupWindow.isShowing()) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(Layout.dialog_more, null);

            // Measuring with UNSPECIFIED gives the popup's natural height before it is shown,
            // which the placement check below needs.
            popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int popupHeight = popupView.getMeasuredHeight();

            // The final true makes the popup focusable, so a touch outside it dismisses it.
            popupWindow = new PopupWindow(
                    popupView,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    true
            );

            popupView.findViewById(IdRes.playList).setOnClickListener(v -> {
                showPlaylistDialog(position, v);
            });

            popupView.findViewById(IdRes.share).setOnClickListener(v -> {
                shareVideo(position, v);
            });

            popupView.findViewById(IdRes.delete).setOnClickListener(v -> {
                showDeleteDialog(position, v);
            });
            popupView.findViewById(IdRes.information).setOnClickListener(v -> {
                showInformationDialog(videoPath, position, v);
            });


            // Determine if there's enough space below the anchor view
            int[] location = new int[2];
            // location[1] is the anchor's top edge in screen pixels.
            anchorView.getLocationOnScreen(location);
            int anchorY = location[1];
            DisplayMetrics displayMetrics = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenHeight = displayMetrics.heightPixels;

            // showAsDropDown places the popup below the anchor's bottom. For example, with anchorY
            // 1800, anchor height 100, popup height 400 and screen height 2000, the sum 2300
            // exceeds 2000. The offset of -100 - 400 = -500 then puts the popup's bottom at the
            // anchor's top.
            if ((anchorY + anchorView.getHeight() + popupHeight) > screenHeight) {
                // If not enough space below, show popup above the anchor view
                popupWindow.showAsDropDown(anchorView, 0, -anchorView.getHeight() - popupHeight);
            } else {
                // If enough space below, show popup below the anchor view
                popupWindow.showAsDropDown(anchorView, 0, 0);
            }

        }
    }

    @SuppressLint("Range")

    public final void playVideo(int position, View view) {

        // Closes an open more-menu so it does not stay over the player launch.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        String clickedPath = ((VideoList) videoArrayList
                .get(position)).getOriginalPath();
            // Find the clicked video's index within the thumbnail list
            for (int i = 0; i < thumbList.size(); i++) {
                // Scans the whole list without breaking, so if several entries match, the last one
                // wins.
                if (clickedPath == ((VideoList) thumbList
                        .get(i)).getOriginalPath()) {
                    selectedIndex = i;
                }
            }

        Intent intent = new Intent(context, PlayerActivity.class);

        // Gson turns the whole list into one JSON string so the player gets every entry in a
        // single extra.
        intent.putExtra("thumblist", new Gson().toJson(thumbList));
        intent.putExtra("videoPath", ((VideoList) videoArrayList
                .get(position)).getOriginalPath());
        intent.putExtra("videoDuration", ((VideoList) videoArrayList
                .get(position)).getDuration());
        // This index refers to thumbList, which the JSON above carries, not to videoArrayList.
        intent.putExtra("videoPosition", selectedIndex);
        Log.e("adapter he", "onBindViewHolder: " + ((VideoList) videoArrayList
                .get(position)).getDuration());

        String videoPath = ((VideoList) videoArrayList
                .get(position)).getOriginalPath();
        String fileName = videoPath.substring(videoPath.lastIndexOf("/") + 1);
        String fileSize = MediaUtils.formatFileSize
                (new File
                        (((VideoList) videoArrayList
                                .get(position)).getOriginalPath()).length());

        // A null duration skips both the recent-list insert and the listener callback, but the
        // player still launches below.
        if (((VideoList) videoArrayList.get(position)).getDuration() != null) {
            String duration = MediaUtils.formatDuration(Long.parseLong(((VideoList) videoArrayList.get(position)).getDuration()));
            RecentList recent = new RecentList();
            recent.setVname(fileName);
            recent.setVpath(videoPath);
            recent.setVduration(duration);
            // Stores the display name, path and formatted duration, not the raw millisecond
            // string.
            database.insertRecent(recent);
            if (itemClickListener != null) {
                itemClickListener.onVideoClick(videoPath, duration, position);
            }
            Log.e("TAG TAG", "onBindViewHolder:name " + fileName);
            Log.e("TAG TAG", "onBindViewHolder:path " + videoPath);
            Log.e("TAG TAG", "onBindViewHolder:duration " + duration);
            Log.e("TAG TAG", "onBindViewHolder:fileSize1 " + fileSize);

        }
        // The activity starts only from inside the callback given to the interstitial call, using
        // the tapped view's context.
        AdsManager.INSTANCE.showInterstitialWithAction(context, false, () -> launchIntent(view, intent));

    }


    @SuppressLint("Range")

    private void showDeleteDialog(int position, View view) {
        // Opens a full-screen confirmation dialog, then closes the more-menu popup that led here.
        Dialog dialog = new Dialog(context, Styles.fullScreenDialog);
        dialog.setContentView(Layout.dialog_delete);
        dialog.show();
        popupWindow.dismiss();

        TextView cancelBtn = dialog.findViewById(IdRes.DeleteCancelBtn);
        TextView deleteBtn = dialog.findViewById(IdRes.deleteBtn);
        cancelBtn.setOnClickListener(v -> {
            dismissDialog(dialog, v);
        });
        deleteBtn.setOnClickListener(v -> {
            deleteVideo(position, dialog, v);
        });


    }

    @SuppressLint("Range")
    public final void deleteVideo(int position, Dialog dialog, View view) {
        // Deletion is handed to the listener with the path and position. This method neither
        // removes the entry from videoArrayList nor notifies the adapter.
        itemClickListener.onDeleteClick(((VideoList) videoArrayList
                .get(position)).getOriginalPath(), position);

        dialog.dismiss();

    }

    @SuppressLint({"Range", "ResourceAsColor"})

    public final void showInformationDialog(String videoPath, int position, View view) {
        // Builds a full-screen dialog of file details read from the list entry and the file on
        // disk.
        Dialog dialog = new Dialog(context, Styles.fullScreenDialog);
        dialog.setContentView(Layout.dialog_information);
        dialog.show();

        TextView nametv = dialog.findViewById(IdRes.name);
        TextView pathtv = dialog.findViewById(IdRes.path);
        TextView datetv = dialog.findViewById(IdRes.date);
        TextView timetv = dialog.findViewById(IdRes.time);
        TextView sizetv = dialog.findViewById(IdRes.size);
        TextView durationtv = dialog.findViewById(IdRes.duration);
        TextView resolutiontv = dialog.findViewById(IdRes.resolution);
        // The name comes from the videoPath argument, while the path line below comes from the
        // list entry at position.
        String fileName = videoPath.substring(videoPath.lastIndexOf("/") + 1);
        nametv.setText(fileName);
        pathtv.setText(((VideoList) videoArrayList
                .get(position)).getOriginalPath());
        File videoFile = new File(((VideoList) videoArrayList
                .get(position)).getOriginalPath());

        // Pattern gives a two-digit day, short month name and two-digit year in the default
        // locale. A missing file has lastModified 0, so the epoch date shows.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yy");
        String dateString = sdf.format(new Date(videoFile.lastModified()));
        datetv.setText(dateString);

        SimpleDateFormat stf = new SimpleDateFormat("HH:mm:ss");
        // java.sql.Time only wraps the millisecond value here. HH gives a 24-hour clock in the
        // default time zone.
        String timeString = stf.format(new Time(videoFile.lastModified()));
        timetv.setText(timeString);
        String fileSize = MediaUtils.formatFileSize
                (new File
                        (((VideoList) videoArrayList
                                .get(position)).getOriginalPath()).length());

        sizetv.setText(fileSize);
        // With a null duration, the field keeps whatever text the layout gives it.
        if (((VideoList) videoArrayList.get(position)).getDuration() != null) {
            String duration = MediaUtils.formatDuration(Long.parseLong(((VideoList) videoArrayList.get(position)).getDuration()));
            durationtv.setText(duration);
        }
        MediaUtils.showResolution
                (((VideoList) videoArrayList
                        .get(position)).getOriginalPath(), resolutiontv);
        // The popup is dismissed only after the information dialog is filled in.
        popupWindow.dismiss();

    }

    @SuppressLint("Range")
    private void showPlaylistDialog(int position, View view) {

        Dialog dialog = new Dialog(context, Styles.fullScreenDialog);
        dialog.setContentView(Layout.dialog_playlist);
        dialog.show();
        popupWindow.dismiss();
        RecyclerView recyclerView = dialog.findViewById(IdRes.playListRecyclerView);
        RelativeLayout createPlayList = dialog.findViewById(IdRes.add_playlist);

        // Reloaded on every open, so playlists created elsewhere appear.
        playlists = database.getAllPlaylists();

        String videoPath = ((VideoList) videoArrayList
                .get(position)).getOriginalPath();
        String duration = ((VideoList) videoArrayList
                .get(position)).getDuration();
        // Gets the outer dialog along with the video's path and raw duration string, and shares
        // the playlists list with this adapter.
        playlistAdapter = new PlaylistAdapter(context, playlists, videoPath, database, dialog, duration);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(playlistAdapter);


        // The create dialog also gets the playlist dialog so its cancel button can close both.
        createPlayList.setOnClickListener(v -> {
            showCreatePlaylistDialog(dialog, v);
        });


    }


    @SuppressLint("Range")
    private void shareVideo(int position, View view) {
        String videoPath = ((VideoList) videoArrayList.get(position)).getOriginalPath();
        // Sharing is delegated with the activity and file path, then the popup closes.
        MediaUtils.shareVideo(context, videoPath);
        popupWindow.dismiss();
    }

    public final void showCreatePlaylistDialog(Dialog dialog, View view) {
        Dialog dialogCreate = new Dialog(context, Styles.fullScreenDialog);
        dialogCreate.setContentView(Layout.dialog_create_playlist);
        dialogCreate.show();
        TextView create = dialogCreate.findViewById(IdRes.createBtn);
        TextView cancelButton = dialogCreate.findViewById(IdRes.cancelBtn);
        EditText editText = dialogCreate.findViewById(IdRes.playlistEditText);
        Log.e("text", "onClick: edit " + editText.getText().toString());
        create.setOnClickListener(v -> {
            createPlaylist(editText, dialogCreate, v);


        });


        // Cancel closes the create dialog and also the playlist dialog behind it.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogCreate.dismiss();
                dialog.dismiss();

            }
        });

    }


    public final void createPlaylist(EditText editText, Dialog dialogCreate, View view) {
        // Trimming turns a name of only spaces into an empty string, which the check below ignores
        // with no message.
        String playlistName = editText.getText().toString().trim();
        Log.e("text", "onViewCreated: " + playlistName);

        if (!playlistName.isEmpty()) {
            // The name check runs before the insert so two playlists cannot share a name through
            // this dialog.
            boolean isPlaylistExists = MediaUtils.playlistExists(playlistName, database);

            if (!isPlaylistExists) {
                CreatePlayList createPlayList = new CreatePlayList();
                createPlayList.setName(playlistName);
                // Treats a row id above zero as success. Any other value only logs, and the dialog
                // stays open.
                long rowId = database.insertPlaylist(createPlayList);

                if (rowId > 0) {
                    // Appending to the shared list, followed by notifyDataSetChanged, shows the
                    // new playlist in the open playlist dialog without a reload.
                    playlists.add(createPlayList);
                    List<Fragment> allFragments = new ArrayList<>();
                    // Fragments are searched only when the host is VideoPlayerActivity. Otherwise
                    // the list stays empty and no fragment is refreshed.
                    if (context instanceof VideoPlayerActivity) {
                        allFragments = ((VideoPlayerActivity) context).getSupportFragmentManager().getFragments();
                    }

                    // Let open playlist screens pick up the new playlist
                    for (int i = 0; i < allFragments.size(); i++) {
                        if (allFragments.get(i) instanceof PlaylistFragment) {
                            ((PlaylistFragment) allFragments.get(i)).reloadPlaylists();
                            Log.e("TAG", "onBindViewHolder: new ");
                        }

                    }


                    playlistAdapter.notifyDataSetChanged();
                    // Static flag that tells other screens to reload playlists later.
                    MediaUtils.needPlaylistReload = true;
                    Log.e("selu", "onBindViewHolder: " + MediaUtils.needPlaylistReload);
                    // Only the create dialog closes, so the playlist dialog stays open with the
                    // new entry in view.
                    dialogCreate.dismiss();

                } else {
                    Log.e("text", "onViewCreated: Failed to create playlist");
                }
            } else {
                // A duplicate name shows a toast and leaves the create dialog open for another
                // try.
                String toastText = context.getResources().getString(Strings.alredy_exist_this_name);
                Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();

            }
        }
    }


    /**
     * Static so the lambdas above can close a dialog without holding extra state.
     */
    public static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }


    /**
     * Starts the activity from the clicked view's context rather than the adapter's stored
     * activity.
     */
    public static void launchIntent(View v, Intent intent) {
        v.getContext().startActivity(intent);
    }


    /**
     * Looks up each child view once when the row is created, so binding does not search the view
     * tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView durationText;
        public ImageView thumbnailView;

        public TextView titleText, sizeText, folderText, resolutionText;

        public ImageView moreButton;

        public ViewHolder(View itemView) {
            super(itemView);

            durationText = itemView.findViewById(IdRes.duration);
            thumbnailView = itemView.findViewById(IdRes.image);
            titleText = itemView.findViewById(IdRes.titleText);
            folderText = itemView.findViewById(IdRes.folderName);
            resolutionText = itemView.findViewById(IdRes.resolution);
            sizeText = itemView.findViewById(IdRes.size);
            moreButton = itemView.findViewById(IdRes.more);

        }
    }

}
