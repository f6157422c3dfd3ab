/*
 * Shows the user's playlists in a vertical RecyclerView and lets them create new ones through a
 * full-screen dialog. onViewCreated opens the AdHelper store, which onDestroyView closes;
 * refreshPlaylists reads every playlist from it, fills each one through populatePlaylist and
 * builds a new PlaylistAdapter2, while reloadPlaylists re-reads the same data and hands it to the
 * existing adapter. The static flags MediaUtils.needPlaylistReload and MediaUtils.playlistCreated
 * carry requests between this page and other code: onResume rebuilds when the first is set, and
 * setUserVisibleHint hides the empty-state layout when the second is set. refreshPlaylists needs
 * onViewCreated to have run, since it uses the recycler and the open store.
 */
package app.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.AdHelper;

import com.zenlavex.mediaplayer.hdplayer.Activity.VideoPlayerActivity;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.CreatePlayList;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.Video;

import java.util.ArrayList;

import app.res.IdRes;
import app.res.Layout;
import app.res.Strings;
import app.res.Styles;
import app.utils.MediaUtils;

import app.adapters.PlaylistAdapter2;

public class PlaylistFragment extends Fragment {
    /**
     * Raw list of CreatePlayList items, replaced by a new list on each read from playlistDb;
     * reloadPlaylists passes each new list to the adapter through updatePlaylists.
     */
    public ArrayList playlists;
    public PlaylistAdapter2 playlistAdapter;
    public String playlistName;
    /**
     * Rebuilt by populatePlaylist for each playlist, so after a refresh it holds the videos of the
     * last playlist read, or is empty when that one has none; that list is what refreshPlaylists
     * passes to the adapter.
     */
    public ArrayList playlistVideos;
    public ImageView createButton;
    public RelativeLayout noSearchLayout, noDataLayout;
    public RecyclerView playlistRecycler;
    public AdHelper playlistDb;
    public VideoPlayerActivity activity;
    public boolean needsRefresh = true;


    public PlaylistFragment() {
        playlists = new ArrayList<>();
        playlistVideos = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be VideoPlayerActivity, otherwise it throws
        // ClassCastException; refreshPlaylists uses this reference for the adapter and layout
        // manager.
        activity = (VideoPlayerActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(Layout.fragment_play_list, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("checkData", "onResume: ");
        // Rebuilds only when other code has set the shared flag, and clearing it afterwards makes
        // one rebuild per request; noDataLayout is already found because onViewCreated runs before
        // onResume.
        if (MediaUtils.needPlaylistReload) {
            refreshPlaylists();
            noDataLayout.setVisibility(playlists.isEmpty() ? View.VISIBLE : View.GONE);
            MediaUtils.needPlaylistReload = false;
        }
        needsRefresh = true;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createButton = view.findViewById(IdRes.playListCreate);
        playlistRecycler = view.findViewById(IdRes.playListRecyclerView);
        noSearchLayout = view.findViewById(IdRes.NoDataSearch);
        noDataLayout = view.findViewById(IdRes.relativeNoData);


        // The store stays open from here until onDestroyView, because refreshPlaylists hands this
        // same helper to the adapter.
        playlistDb = new AdHelper(getActivity());
        playlistDb.open();


        // Needs the recycler and store found above, and the empty-state check below relies on the
        // list this call loads.
        refreshPlaylists();
        createButton.setOnClickListener(view1 -> showCreateDialog(view1));

        if (playlists.isEmpty()) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        playlistDb.close();
    }

    /**
     * Shows frameLayout only when the store holds more than 3 playlists, e.g. 4 shows it and 3
     * hides it; it also replaces playlists with a fresh read without touching the adapter, so
     * playlistDb must be open.
     */
    public void updateLayoutVisibility(FrameLayout frameLayout) {
        playlists = playlistDb.getAllPlaylists();
        if (playlists.size() > 3) {
            Log.d("checkData", "checkData:if play  "+playlists.size());

            frameLayout.setVisibility(View.VISIBLE);

        } else {
            Log.d("checkData", "checkData:else play  "+playlists.size());
            frameLayout.setVisibility(View.GONE);
        }
    }



    private void showCreateDialog(View view) {
        // The dialog is not kept in a field; the button listeners capture it so createPlaylist can
        // dismiss it only when a playlist was really stored.
        Dialog dialog = new Dialog(requireActivity(), Styles.fullScreenDialog);
        dialog.setContentView(Layout.dialog_create_playlist);
        dialog.show();
        TextView createBtn = dialog.findViewById(IdRes.createBtn);
        TextView cancelBtn = dialog.findViewById(IdRes.cancelBtn);
        EditText text = dialog.findViewById(IdRes.playlistEditText);
        createBtn.setOnClickListener(view1 -> createPlaylist(text, dialog, view1));
        cancelBtn.setOnClickListener(view12 -> dismissDialog(dialog, view12));

    }

    @SuppressLint("NotifyDataSetChanged")
    public final void createPlaylist(EditText text, Dialog dialog, View view) {
        // Trimming makes a name of only spaces count as empty, which is rejected with nothing but
        // a log line.
        playlistName = text.getText().toString().trim();
        Log.e("text", "onViewCreated: " + playlistName);

        if (!playlistName.isEmpty()) {
            // A duplicate name gives a toast and keeps the dialog open so the user can change the
            // text.
            if (!MediaUtils.playlistExists(playlistName, playlistDb)) {
                CreatePlayList createPlayList = new CreatePlayList();
                createPlayList.setName(playlistName);

                long playlistId = playlistDb.insertPlaylist(createPlayList);
                // A positive id counts as success; 0 or a negative id keeps the dialog open and
                // only logs.
                if (playlistId > 0) {
                    playlists.add(createPlayList);
                    // The add above is overwritten at once, since reloadPlaylists re-reads every
                    // playlist including the new one; the flag set next lets setUserVisibleHint
                    // hide the empty layout when the page is shown again.
                    reloadPlaylists();

                    MediaUtils.playlistCreated = true;
                    Log.e("list", "onViewCreated: " + "Playlist created with ID fragment " + playlistId);
                    noDataLayout.setVisibility(View.GONE);
                    playlistAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                } else {
                    Log.e("text", "onViewCreated: " + "Failed to create playlist");
                }
            } else {
                Toast.makeText(requireActivity(), getResources().getString(Strings.alredy_exist_this_name), Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.e("text", "onViewCreated: " + "Playlist name cannot be empty");
        }
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public final void refreshPlaylists() {
        playlists = playlistDb.getAllPlaylists();
        // Each playlist gets its count, cover and videos before the adapter is built, so rows show
        // them on first bind.
        for (int i = 0, playlistsSize = playlists.size(); i < playlistsSize; i++) {
            CreatePlayList playlist = (CreatePlayList) playlists.get(i);
            populatePlaylist(playlist);
        }
        // Each call makes a new adapter and layout manager; the adapter shares playlistDb and both
        // empty-state layouts, so it can change them itself.
        playlistAdapter = new PlaylistAdapter2(activity, playlists, playlistVideos, playlistDb, noSearchLayout, noDataLayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        playlistRecycler.setLayoutManager(layoutManager);
        playlistRecycler.setAdapter(playlistAdapter);
    }

    // Fills count, cover image and videos of a playlist from the database
    public final void populatePlaylist(CreatePlayList createPlayList) {
        ArrayList videoIdList = playlistDb.getPlaylistVideos(createPlayList.getName());
        playlistVideos = new ArrayList<>();
        if (videoIdList != null && !videoIdList.isEmpty()) {
            playlistVideos.addAll(videoIdList);
            createPlayList.setCount(videoIdList.size());
            // The cover is the path of the last video returned, e.g. with three videos the third
            // one's path.
            createPlayList.setAddImage(((Video) videoIdList.get(videoIdList.size() - 1)).getPath());
            createPlayList.setVideoIds(videoIdList);
        } else {
            createPlayList.setCount(0);
            createPlayList.setAddImage(null);
            createPlayList.setVideoIds(videoIdList);
        }
    }

    public void reloadPlaylists() {

        // Reuses the helper onViewCreated opened, which the adapter built in refreshPlaylists
        // also holds; onDestroyView closes it.
        if (playlistDb == null) playlistDb = new AdHelper(getActivity());
        playlistDb.open();

        if (playlistDb != null) {
            playlists = playlistDb.getAllPlaylists();
            // A null result is turned into an empty list so the loop and the emptiness check below
            // can run.
            if (playlists == null) {
                playlists = new ArrayList<>();
            }
            for (int i = 0, playlistsSize = playlists.size(); i < playlistsSize; i++) {
                CreatePlayList playlist = (CreatePlayList) playlists.get(i);
                populatePlaylist(playlist);
            }
            // With no playlists updatePlaylists is skipped, so the adapter keeps whatever rows it
            // had.
            if (!playlists.isEmpty() && playlistAdapter != null) {
                playlistAdapter.updatePlaylists(playlists);
            }

        }
    }


    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            Log.e("checkData", "setUserVisibleHint:iff ");

            // Before onViewCreated (a new page) there is no layout yet; the flag waits for it.
            if (MediaUtils.playlistCreated && noDataLayout != null) {
                noDataLayout.setVisibility(View.GONE);
                MediaUtils.playlistCreated = false;
            }
            needsRefresh = true;
            // searchMainPageIcon is a static view on the activity and is hidden whether this page
            // is being shown or left.
            VideoPlayerActivity.searchMainPageIcon.setVisibility(View.GONE);
        } else {
            Log.e("checkData", "setUserVisibleHint:else ");
            VideoPlayerActivity.searchMainPageIcon.setVisibility(View.GONE);
        }
    }
}
