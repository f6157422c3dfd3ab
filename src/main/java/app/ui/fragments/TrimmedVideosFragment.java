package app.ui.fragments;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.DeleteRequester;
import app.utils.MediaUtils;

import com.zenlavex.mediaplayer.hdplayer.ModelClass.VideoList;

import app.listeners.VideoClickListener;

import java.io.File;
import java.util.ArrayList;

import app.adapters.VideoListAdapter2;
import app.res.IdRes;
import app.res.Layout;
import app.res.Strings;

public class TrimmedVideosFragment extends Fragment {


    public RecyclerView recyclerView;
    /**
     * Filled anew by loadVideos on each view creation and shared by reference with the adapter,
     * so every remove here must be followed by a notify on the adapter.
     */
    public ArrayList<VideoList> videoList = new ArrayList<>();
    public VideoListAdapter2 adapter;
    /**
     * Registered in onViewCreated and handed to DeleteRequester; its result goes to
     * onDeleteResult.
     */
    public ActivityResultLauncher<IntentSenderRequest> launcher;
    /**
     * Adapter position of the pending delete, set by the click callback before deleteVideo and
     * read again in onDeleteResult.
     */
    public int position;
    /**
     * Path of the pending delete; onDeleteResult removes the row only once this path is gone from
     * disk.
     */
    public String pendingPath;
    public RelativeLayout noDataLayout;

    @Nullable @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
                            ) {
        return inflater.inflate(Layout.fragment_trimmed, container, false);
    }

    @Override
    public void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState
                             ) {
        super.onViewCreated(view, savedInstanceState);
        // A new registration is made on each view creation, and deleteVideo uses this launcher.
        launcher =
                registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
                        this::onDeleteResult);

        recyclerView = view.findViewById(IdRes.trimmedRecycler);
        noDataLayout = view.findViewById(IdRes.relativeNoData);

        // Loaded before the adapter is built, so its first layout already has the rows.
        loadVideos();

        LinearLayoutManager manager =
                new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new VideoListAdapter2(requireActivity(), videoList, new VideoClickListener() {
            @Override
            public void onDeleteClick(
                    String originalPath,
                    int position
                                    ) {
                pendingPath = originalPath;
                // The parameter shadows the field, so the outer instance is named to store it;
                // both fields must be set before deleteVideo reads them.
                TrimmedVideosFragment.this.position = position;
                deleteVideo(originalPath);

                Log.d("bov kari", "VideoOnClick:path             " + originalPath);
                Log.d("bov kari", "VideoOnClick:mainPosition     " + TrimmedVideosFragment.this.position);

            }

            @Override
            public void onVideoClick(
                    String videoPath,
                    String duration,
                    int position
                                    ) {

            }
        });
        recyclerView.setAdapter(adapter);

        // Checked here for the first load and again in onResume.
        if (videoList.isEmpty()) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    public void updateCountVisibility(FrameLayout layout) {
        // The layout is shown only for more than three videos: 4 gives VISIBLE, while 3 or 0 gives
        // GONE.
        if (videoList.size() > 3) {
            // If videoList has more than 3 items, show the FrameLayout
            Log.d("checkData", "checkData:if " + 
                    "videoLists  " + videoList.size());

            layout.setVisibility(View.VISIBLE);
        } else {
            // If videoList has 3 or fewer items, hide the FrameLayout
            Log.d("checkData", "checkData:else " + "videoLists  " + videoList.size());

            layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reflects the list as it stands; nothing is reloaded on resume.
        if (videoList.isEmpty()) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }

    }

    public void deleteVideo(String path) {
        Log.e("bov kari", "deleteVideo:000 " + path);

        String cleanPath = path.startsWith("file://") ? path.substring(7) : path;

        File file = new File(cleanPath);
        Log.e("bov kari", "deleteVideo:1 " + file.exists());
        if (file.exists()) {
            Log.e("bov kari", "deleteVideo:1 " + file.exists());

            // getVideoId returns 0 when no MediaStore row has this path, and the URI then ends in
            // /0.
            long id = getVideoId(file.getAbsolutePath(), requireActivity());
            Uri contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
            Log.e("bov kari", "deleteVideo:2 ");

            // Above Q, that is API 30 and up, the row is not removed here; that waits for
            // onDeleteResult.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                try {
                    Log.e("bov kari", "deleteVideo:3 ");
                    DeleteRequester.getInstance().withActivity(requireActivity()).requestDelete(launcher, contentUri);
                } catch (Exception e) {
                    // Any exception while building or sending the request shows a toast, and the
                    // list is left as it was.
                    Log.e("bov kari", "deleteVideo:4 ");
                    Toast.makeText(requireActivity(), Strings.somthing_went_wrong, Toast.LENGTH_SHORT).show();
                }
            } else {
                Log.e("bov kari", "deleteVideo:5 ");

                if (file.exists()) {
                    MediaScannerConnection.scanFile(requireActivity(), new String[]{file.getAbsolutePath()}, null, null);
                    // The row is removed only if delete returns true and position is still in
                    // range, so position 1 of 3 leaves 2 rows. If none remain, noDataLayout is
                    // shown.
                    if (file.delete()) {
                        if (position >= 0 && position < videoList.size()) {
                            videoList.remove(position);
                            if (adapter != null) adapter.notifyDataSetChanged();
                            if (videoList.isEmpty()) {
                                noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                            }

                        }
                    }
                }
            }

            // Runs in every branch, so MediaStore rescans the path whether the file was removed or
            // the user's answer is still pending.
            MediaScannerConnection.scanFile(requireActivity(), new String[]{file.getAbsolutePath()}, null, null);
        } else {
            Log.d("bov kari", "deleteVideo: else      ");
        }

    }

    /**
     * Queries MediaStore's external Files table for an exact _data match and returns its _ID, or 0
     * when the cursor is null or empty.
     */
    public long getVideoId(String videoPath, Activity context) {
        long result = 0;
        ContentResolver contentResolver = context.getContentResolver();
        Uri filesUri = MediaStore.Files.getContentUri("external");

        String dataColumn = "_data";

        String[] columns = new String[]{MediaStore.Files.FileColumns._ID};
        String selection = dataColumn + "=?";
        String[] selectionArgs = new String[]{videoPath};
        Cursor cursor = contentResolver.query(filesUri, columns, selection, selectionArgs, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Each row overwrites result, so with several matches the last one wins.
                result = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)));
            }
            cursor.close();
        }
        return result;
    }

    public final void onDeleteResult(ActivityResult result) {
        Log.e("bov kari", "deleteVideo: result code " + result.getResultCode());


        // Only RESULT_OK is acted on. Even then the row is dropped only if the file at pendingPath
        // is really gone and position still fits the list.
        if (result.getResultCode() == Activity.RESULT_OK) {

            Log.e("bov kari", "deleteVideo: 11 " + pendingPath);
            if (position >= 0 && position < videoList.size() && !new File(pendingPath).exists()) {
                Log.e("bov kari", "deleteVideo: 121122  " + videoList.size());

                Log.e("bov kari", "deleteVideo: 12 " + position);
                videoList.remove(position);
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        } else {
            Log.e("bov kari", "deleteVideo: delete denied");
        }
    }

/**
 * Clears videoList and fills it with the matching videos. The LIKE pattern is wrapped in % and
 * so also matches the folder's subfolders.
 */
public final void loadVideos() {
    // Clearing first keeps a second load from adding duplicate rows.
    videoList.clear();
    // Compress videos storage Download/VideoPlayer/VideoCompress
    String folderPathCompress = Environment.getExternalStorageDirectory().toString() + "/Download/VideoPlayer/VideoCompress";

    String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DURATION};
    String selection = MediaStore.Video.Media.DATA + " like ?";
    // With % on both sides, any path that contains the folder matches, subfolders included; the
    // storage root comes from getExternalStorageDirectory at call time.
    String[] selectionArgs = new String[]{"%" + folderPathCompress + "%"};

    // Sorted by DATE_ADDED descending, so the newest videos come first; a null cursor leaves the
    // list empty.
    Cursor cursor = getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, MediaStore.Video.Media.DATE_ADDED + " DESC");

    if (cursor != null) {
        try {
            while (cursor.moveToNext()) {
                String videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                // Stored as MediaStore reports it, which may be null or "0"; no fallback read from
                // the file is made here.
                String duration = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                String bucketName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));


                VideoList video = new VideoList();
                video.setOriginalPath(videoPath);
                video.setDuration(duration);
                video.setDisplayName(title);
                video.setBucketname(bucketName);
                // The size is read from the file on disk; File.length returns 0 for a missing
                // file, and that 0 is still formatted and stored.
                video.setSize(MediaUtils.formatFileSize(new File(videoPath).length()));
                videoList.add(video);
            }
        } finally {
            cursor.close();
        }
    }

}

}
