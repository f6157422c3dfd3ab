/*
 * Lists every MediaStore video, newest first, and deletes one from the row menu. loadVideos fills
 * the list, and VideoListAdapter reports a delete through onDeleteClick, which stores the path and
 * position. deleteVideo then either launches the system delete request or deletes the file
 * directly, depending on the API level. Both routes end in removeDeletedRow, which reads the
 * stored path and position.
 */
package app.ui.fragments;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.mediaplayer.hdplayer.ModelClass.VideoList;

import java.io.File;
import java.util.ArrayList;

import app.adapters.VideoListAdapter;
import app.helpers.AdHelper;
import app.listeners.VideoClickListener;
import app.res.IdRes;
import app.res.Layout;
import app.utils.DeleteRequester;

/**
 * Every video MediaStore knows, newest first, in a VideoListAdapter; a delete from the row menu
 * removes the file and then its row.
 */
public class AllVideoFragment extends Fragment {

    public RecyclerView videoRecycler;
    public RelativeLayout noDataLayout;
    public ArrayList<VideoList> videoList = new ArrayList<>();
    public VideoListAdapter videoAdapter;
    public AdHelper dbHelper;
    /**
     * Registered in onCreate because a result launcher must be registered before the fragment is
     * started.
     */
    public ActivityResultLauncher<IntentSenderRequest> deleteRequestLauncher;
    /**
     * selectedPath and selectedPosition carry the row across the asynchronous delete request to
     * removeDeletedRow.
     */
    public String selectedPath;
    public int selectedPosition;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result code is ignored; removeDeletedRow checks instead whether the file still
        // exists.
        deleteRequestLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> removeDeletedRow());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(Layout.fragment_all_video, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        videoRecycler = view.findViewById(IdRes.recyclerviewVideo);
        noDataLayout = view.findViewById(IdRes.relativeNoData);
        dbHelper = new AdHelper(requireContext());
        // load only opens the database; the adapter receives the helper for its own use.
        dbHelper.load();

        loadVideos(requireContext(), videoList);
        noDataLayout.setVisibility(videoList.isEmpty() ? View.VISIBLE : View.GONE);

        videoRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        videoAdapter = new VideoListAdapter(requireActivity(), videoList, dbHelper, new VideoClickListener() {
            @Override
            public void onVideoClick(String videoPath, String duration, int position) {
            }

            @Override
            public void onDeleteClick(String videoPath, int position) {
                selectedPath = videoPath;
                selectedPosition = position;
                // Both fields are set first, because each branch of deleteVideo ends in
                // removeDeletedRow, which reads them.
                deleteVideo(position);
            }
        });
        videoRecycler.setAdapter(videoAdapter);
    }

    /** Fills videoList anew with every video MediaStore knows, newest first. */
    public static void loadVideos(Context context, ArrayList<VideoList> videoList) {
        // Cleared first so that calling it again on the same list does not duplicate rows.
        videoList.clear();
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.SIZE};
        // try-with-resources closes the cursor; the query can return null, which the loop
        // condition handles by adding nothing.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Indexes follow the projection order: 0 _ID, 1 DATA, 2 DISPLAY_NAME, 3 DURATION,
                // 4 BUCKET_DISPLAY_NAME, 5 SIZE. The bucket name at 4 fills both bucketname and
                // folderPath.
                VideoList video = new VideoList(cursor.getString(1), cursor.getString(3));
                video.setId(cursor.getString(0));
                video.setDisplayName(cursor.getString(2));
                video.setBucketname(cursor.getString(4));
                video.setFolderPath(cursor.getString(4));
                video.setSize(cursor.getString(5));
                videoList.add(video);
            }
        }
    }

    /**
     * Above API 29 the user confirms the delete through MediaStore's request and the result
     * removes the row; below it the file and its MediaStore entry are deleted here.
     */
    public void deleteVideo(int position) {
        // The stored _ID string is parsed back to a long to build the item's content URI, which
        // both branches use.
        Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.parseLong(videoList.get(position).getId()));
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // The user's answer arrives at the launcher registered in onCreate, whose callback
            // calls removeDeletedRow.
            DeleteRequester.getInstance().withActivity(requireActivity()).requestDelete(deleteRequestLauncher, uri);
        } else {
            // The boolean result of delete is ignored; removeDeletedRow decides by checking
            // whether the file exists.
            new File(selectedPath).delete();
            requireContext().getContentResolver().delete(uri, null, null);
            removeDeletedRow();
        }
    }

    /** The row goes only when its file is really gone, so a refused delete keeps it. */
    public void removeDeletedRow() {
        // The size check skips a position that no longer fits the list. For example, with 3 rows
        // left and selectedPosition 3, nothing is removed.
        if (selectedPosition < videoList.size() && !new File(selectedPath).exists()) {
            videoList.remove(selectedPosition);
            // Rebinds every row, because the rows after the removed one shift up by one position.
            videoAdapter.notifyDataSetChanged();
            noDataLayout.setVisibility(videoList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
