/*
 * Shows playlist records as RecyclerView rows with name, video count and thumbnail, opens a
 * playlist screen when a row is tapped, and opens a popup menu from each row's overflow button.
 * The popup offers delete, share and rename. Each of these dismisses the shared popupWindow and
 * works through the AdHelper store, then updates the in-memory list and refreshes every row. The
 * playlists list is held by reference and changed in place, so removals and renames also show in
 * the list the caller passed in.
 */
package app.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.AdHelper;

import com.bumptech.glide.Glide;
import com.zenlavex.mediaplayer.hdplayer.Activity.PlayListShowActivity;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.CreatePlayList;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.Video;

import java.io.File;
import java.util.ArrayList;

import app.res.DrawableRes;
import app.res.IdRes;
import app.res.Layout;
import app.res.Strings;
import app.res.Styles;

public class PlaylistAdapter2 extends RecyclerView.Adapter<PlaylistAdapter2.PlaylistViewHolder> {

    /**
     * Backing list for every row; positions captured by click listeners index into it.
     */
    public ArrayList<CreatePlayList> playlists;
    public ArrayList<CreatePlayList> allPlaylists;
    public Activity activity;
    /**
     * Shallow snapshot taken at construction; later changes to playlists do not change its size or
     * order, though the element objects are shared.
     */
    public ArrayList<CreatePlayList> playlistsCopy;
    /**
     * Holds the popup most recently built by showMoreMenu; the delete, share, rename and open
     * handlers dismiss whatever this field holds.
     */
    public PopupWindow popupWindow;
    /**
     * Persistence helper used to read playlist videos, delete a playlist by name and rename it by
     * id.
     */
    public AdHelper store;
    public RelativeLayout headerLayout;
    /**
     * Made visible once removing a playlist leaves the list empty, and hidden otherwise.
     */
    public RelativeLayout emptyLayout;

    public PlaylistAdapter2(Activity activity, ArrayList<CreatePlayList> playlists ,ArrayList<CreatePlayList> allPlaylists,AdHelper store,RelativeLayout headerLayout, RelativeLayout emptyLayout) {
        this.activity = activity;
        this.playlists = playlists;
        this.allPlaylists = allPlaylists;
        this.store = store;
        this.headerLayout = headerLayout;
        this.emptyLayout = emptyLayout;
        playlistsCopy = new ArrayList<>();
        playlistsCopy.addAll(playlists);

    }
    @Override
    public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, since RecyclerView adds the
        // row itself.
        View itemView = LayoutInflater.from(activity).inflate(Layout.item_playlist, parent, false);
        return new PlaylistViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }
    /**
     * Clears first and then copies, so passing the backing list itself would leave it empty;
     * notifyDataSetChanged then rebinds every row.
     */
    public void updatePlaylists(ArrayList<CreatePlayList> newPlaylists) {
        playlists.clear();
        playlists.addAll(newPlaylists);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PlaylistViewHolder holder, int position) {
        bindPlaylistItem(holder, position);
    }
    /**
     * Sets both visibility states on each bind because holders are recycled and would otherwise
     * keep the icon state of an earlier row.
     */
    public void bindPlaylistItem(PlaylistViewHolder holder,int position){

        holder.nameText.setText(playlists.get(position).getName());

        if (playlists.get(position).getAddImage()!= null) {
            // Glide shows the placeholder until the image loads, and the playlist icon overlay is
            // shown only when an image is set.
            Glide.with(activity).load(playlists.get(position).getAddImage()).placeholder(DrawableRes.plase_holder).into(holder.thumbnail);
            holder.playlistIcon.setVisibility(View.VISIBLE);

        } else {
            holder.playlistIcon.setVisibility(View.GONE);
            holder.thumbnail.setImageResource(DrawableRes.plase_holder);
        }
        holder.countText.setText(String.valueOf(playlists.get(position).getCount()));

        // The lambdas capture the position at bind time; removals call notifyDataSetChanged, which
        // rebinds rows so the captured positions are refreshed.
        holder.moreButton.setOnClickListener(view -> showMoreMenu(position, view));
        holder.itemView.setOnClickListener(view -> openPlaylist(position,view));

    }

    /**
     * Builds a new popup only when none is showing, so a second tap while the menu is open does
     * nothing; the popup is focusable, so a touch outside closes it.
     */
    public final void showMoreMenu(int position, View view) {

        if (popupWindow == null || !popupWindow.isShowing()) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(Layout.dialog_folder_more, null);

            // Measured with no size limit before showing, so its height is known for the choice
            // between opening above and opening below.
            popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int popupHeight = popupView.getMeasuredHeight();

            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupView.findViewById(IdRes.delete).setOnClickListener(view2 -> showDeleteDialog( position, view2));

            popupView.findViewById(IdRes.share).setOnClickListener(view2 -> sharePlaylist(position,view2));

            popupView.findViewById(IdRes.rename).setOnClickListener(view2 -> showRenameDialog(position, view2));

            // location[1] is the screen Y of the anchor's top edge.
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int anchorY = location[1];
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenHeight = displayMetrics.heightPixels;
            // Open the menu above the anchor when it would run past the bottom of the screen.
            if (anchorY + view.getHeight() + popupHeight > screenHeight) {
                // showAsDropDown starts at the anchor's bottom edge, so shifting by -(anchor
                // height + popup height) puts the popup's bottom on the anchor's top; e.g. anchor
                // at 1800 with height 100 and popup 300 on a 2000 screen gives 2200 > 2000 and an
                // offset of -400.
                popupWindow.showAsDropDown(view, 0, -view.getHeight() - popupHeight);
            } else {
                popupWindow.showAsDropDown(view, 0, 0);
            }
        }
    }

    /**
     * The videos shared are this playlist's own, read from the store. The popup closes after
     * the chooser is started.
     */
    private void sharePlaylist(int position, View view){
        CreatePlayList playlist = playlists.get(position) ;
        // The store is queried by playlist name, not by id.
        ArrayList<Video> videoList = store.getPlaylistVideos(playlist.getName());
        sharePlaylistVideos(activity,videoList);
        popupWindow.dismiss();
    }

    /**
     * Turns each video path into a content URI from the FileProvider at authority
     * "<package>.provider", which must match a provider declared for the app; FileProvider throws
     * IllegalArgumentException for a file outside its configured paths. An empty list still opens
     * the chooser, with no streams attached.
     */
    public static void sharePlaylistVideos(Activity activity, ArrayList<Video> videoList) {
        ArrayList<Uri> videoUris = new ArrayList<>();
        for (Video video : videoList) {
            File file = new File(video.getPath());
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
            videoUris.add(uri);
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("video/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "HD Video Player");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey, Check out this awesome \"HD Video Player\" App. Download it using the given link: \nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, videoUris);
        // setFlags replaces all flags with the read grant, so the receiving app can open the
        // content URIs.
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(shareIntent, "Share videos using"));
    }

    /**
     * The delete dialog is shown before the popup is dismissed; only the confirm button reaches
     * removePlaylist.
     */
    private void showDeleteDialog(int position,View view){
        final Dialog dialog = new Dialog(activity,Styles.fullScreenDialog);
        dialog.setContentView(Layout.dialog_delete);
        dialog.show();
        popupWindow.dismiss();

        TextView cancelButton = dialog.findViewById(IdRes.DeleteCancelBtn);
        TextView deleteButton = dialog.findViewById(IdRes.deleteBtn);
        TextView deleteMessage = dialog.findViewById(IdRes.DeleteEdit);
        deleteMessage.setText(activity.getResources().getString(Strings.do_you_wan_t_to_delete_this_file_from_play));
        cancelButton.setOnClickListener(view1 -> dismissDialog(dialog, view1));
        deleteButton.setOnClickListener(view1 -> removePlaylist(position, dialog, view1));
    }
    /**
     * Deletes from the store by name first, then removes the row from memory, toggles the empty
     * view and rebinds all rows so the remaining positions shift down.
     */
    private void removePlaylist(int position, Dialog dialog,View view){
        String playlistName = playlists.get(position).getName();
        store.deletePlaylist(playlistName);
        playlists.remove(position);
        if (playlists.isEmpty()){
            emptyLayout.setVisibility(View.VISIBLE);
        }
        else {
            emptyLayout.setVisibility(View.GONE);
        }
        notifyDataSetChanged();
        dialog.dismiss();
    }
    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }
    /**
     * Reuses the create-playlist layout, prefilled with the current name and with the title and
     * button relabelled for renaming.
     */
    public final void showRenameDialog(int position,View view){
        final Dialog dialog = new Dialog(activity,Styles.fullScreenDialog);
        dialog.setContentView(Layout.dialog_create_playlist);
        dialog.show();
        popupWindow.dismiss();

        final TextView dialogTitle = dialog.findViewById(IdRes.playListText);
        final TextView createButton = dialog.findViewById(IdRes.createBtn);
        TextView cancelButton = dialog.findViewById(IdRes.cancelBtn);
        EditText playlistEditText = dialog.findViewById(IdRes.playlistEditText);

        playlistEditText.setText(playlists.get(position).getName());

        dialogTitle.setText("Rename Playlist");
        createButton.setText("Rename");

        createButton.setOnClickListener(view1 -> renamePlaylist(position, playlistEditText, dialog, view1));

        cancelButton.setOnClickListener(view1 -> closeDialog(dialog, view1));
    }
    public static void closeDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }
    /**
     * Trims the input, e.g. "  Trip " becomes "Trip". Blank input keeps the dialog open. Otherwise
     * the store update needs id > 0, and the row's name is changed only when at least one row was
     * affected; the dialog closes after any non-blank attempt, whether or not it succeeded.
     */
    public final void renamePlaylist(int position, EditText playlistEditText, Dialog dialog, View v) {
            String oldPlayListName = playlists.get(position).getName();
            String newPlaylistName = playlistEditText.getText().toString().trim();

            if (!newPlaylistName.isEmpty()) {

                long playlistId = playlists.get(position).getId();
                Log.e("rename", "onClick: newPlaylistName        12     "+playlistId+"      ------------------       "+newPlaylistName);

                if (playlistId > 0) {

                    int rowsAffected = store.updatePlaylistName(playlistId, newPlaylistName,oldPlayListName);
                    Log.e("rename", "onClick: newPlaylistName             "+playlistId+"      ------------------       "+newPlaylistName);
                    Log.e("rename", "onClick: oldPlayListName             "+playlistId+"      ------------------       "+oldPlayListName);

                    if (rowsAffected > 0) {
                        // Updates the in-memory model so the row shows the new name without
                        // reloading from the store.
                        playlists.get(position).setName(newPlaylistName);
                        notifyDataSetChanged();
                        Log.e("rename ", "Playlist name updated successfully: " + newPlaylistName);
                    } else {

                        Log.e("rename ", "Failed to update playlist name, No matching record.");
                    }
                } else {
                    Log.e("rename ", "Invalid playlist ID");
                }
                dialog.dismiss();
            } else {
                Log.e("rename", "onClick: New playlist name cannot be empty");
            }

    }
    /**
     * Closes any open menu before leaving, then passes the playlist name under "playlist_Name",
     * the key the receiving screen must read.
     */
    public final void openPlaylist(int position,View view){
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        Intent i = new Intent(activity, PlayListShowActivity.class);
        i.putExtra("playlist_Name",playlists.get(position).getName());
        activity.startActivity(i);
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not repeat findViewById.
     */
    public static class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView countText;
        public ImageView thumbnail;
        public ImageView moreButton;
        public ImageView playlistIcon;

        public PlaylistViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(IdRes.textPlaylist);
            countText = itemView.findViewById(IdRes.videoCount);
            thumbnail = itemView.findViewById(IdRes.image);
            moreButton = itemView.findViewById(IdRes.more);
            playlistIcon = itemView.findViewById(IdRes.imageicon);

        }
    }
}
