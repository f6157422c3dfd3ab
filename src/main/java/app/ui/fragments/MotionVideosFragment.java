/*
 * Lists the videos that MediaStore reports under Download/VideoPlayer/VideoMotion, newest first,
 * and deletes them on request. onViewCreated registers a result launcher, fills videoList through
 * loadVideos and gives that list to a VideoListAdapter2. The adapter's delete callback records
 * pendingPath and position before calling deleteVideo. Above Q the delete goes through
 * DeleteRequester and the launcher, and onDeleteResult later removes the row. On older levels the
 * file is deleted at once and the row is removed in place. noDataLayout is shown whenever the list
 * is empty on view creation or resume.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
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
import java.io.IOException;
import java.util.ArrayList;

import app.adapters.VideoListAdapter2;
import app.res.IdRes;
import app.res.Layout;
import app.res.Strings;

public class MotionVideosFragment extends Fragment {

    public RecyclerView recyclerView;
    public ArrayList<VideoList> videoList = new ArrayList<>();
    public VideoListAdapter2 adapter;
    /**
     * Registered in onViewCreated; the result it returns is handled by onDeleteResult.
     */
    public ActivityResultLauncher<IntentSenderRequest> launcher;
    /**
     * Adapter position of the row being deleted, written by the delete callback and read later by
     * deleteVideo or onDeleteResult; it starts at 0.
     */
    public int position;
    /**
     * Path of the file being deleted; a row is removed only once this path no longer exists on
     * disk.
     */
    public String pendingPath;
    public RelativeLayout noDataLayout;

    @Nullable@Override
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
            @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each view creation makes a new registration, and deleteVideo passes this launcher to
        // DeleteRequester.
        launcher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), this::onDeleteResult);

        recyclerView = view.findViewById(IdRes.trimmedRecycler);
        noDataLayout = view.findViewById(IdRes.relativeNoData);

        // Fills videoList before the adapter is built, so the first layout already shows the
        // loaded rows.
        loadVideos();

        LinearLayoutManager manager = new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new VideoListAdapter2(requireActivity(), videoList, new VideoClickListener() {
            @Override
            public void onDeleteClick(String path, int mainPosition) {
                // Both fields must be set before deleteVideo runs, because the legacy branch and
                // the later onDeleteResult read them instead of taking arguments.
                pendingPath = path;
                position = mainPosition;
                deleteVideo(path);
            }

            // Taps on a row itself do nothing in this list.
            @Override
            public void onVideoClick(String videoPath, String duration, int position) {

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
        // The layout is shown only for more than three videos: 4 gives VISIBLE, while 3 gives
        // GONE.
        if (videoList.size() > 3) {
            // If videoList has more than 3 items, show the FrameLayout
            Log.d("checkData", "checkData:if "+"mo  "+videoList.size());

            layout.setVisibility(View.VISIBLE);
        } else {
            // If videoList has 3 or fewer items, hide the FrameLayout
            Log.d("checkData", "checkData:else "+"mo  "+videoList.size());

            layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the list as it stands; loadVideos is not run again here, so rows change only
        // through deletion or a new view.
        if (videoList.isEmpty()) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    public void deleteVideo(String path) {

        Log.e("bov kari", "deleteVideo:000 "+path);
        // The path is used exactly as the adapter gave it, with no prefix handling.
        File file = new File(path);
        Log.e("bov kari", "deleteVideo:1 "+file.exists());
        if (file.exists()) {

            Log.e("bov kari", "deleteVideo:1 "+file.exists());

            // getVideoId returns 0 when MediaStore has no row for this path, and the URI then ends
            // in /0.
            long id = getVideoId(file.getAbsolutePath(),requireActivity());
            Uri contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
            Log.e("bov kari", "deleteVideo:2 ");

            // Above Q, that is API 30 and up, deletion goes through DeleteRequester and the
            // launcher. In that branch the row is removed later in onDeleteResult rather than
            // here.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                try{
                    Log.e("bov kari", "deleteVideo:3 ");
                    DeleteRequester.getInstance().withActivity(requireActivity()).requestDelete(
                            launcher,
                            contentUri
                                                               );
                }catch (Exception e){
                    Log.e("bov kari", "deleteVideo:4 ");
                    Toast.makeText(requireActivity(), Strings.somthing_went_wrong, Toast.LENGTH_SHORT).show();
                }
            }  else {
                Log.e("bov kari", "deleteVideo:5 ");

                // The result of delete is not checked. The existence test below decides instead
                // whether the row goes.
                if (file.exists()) {
                    Log.e("bov kari", "deleteVideo:6 ");
                    MediaScannerConnection.scanFile(requireActivity(),new String[]{file.getAbsolutePath()},null,null);
                    file.delete();
                }

                Log.e("bov kari", "deleteVideo: 7  "+pendingPath);
                // Example: position 2 in a list of 5, with the file now gone, removes the third
                // row. A position of 5, or a file still present, leaves the list unchanged.
                if (position >= 0 && position < videoList.size() && !new File(pendingPath).exists()) {
                    Log.e("bov kari", "deleteVideo: 8  "+pendingPath);


                    Log.e("bov kari", "deleteVideo: 9  "+position);
                    videoList.remove(position);
                    if (adapter != null) adapter.notifyDataSetChanged();
                }


            }



            // Runs in every branch, so MediaStore rescans the path whether the file was removed or
            // is still waiting on the user's answer.
            MediaScannerConnection.scanFile(requireActivity(),
                                            new String[]{file.getAbsolutePath()},
                                            null,
                                            null
            );
        } else {
            Log.d("bov kari", "deleteVideo: else      " );
        }




    }
    /**
     * Looks up the file in MediaStore's external Files table by exact _data path. It returns the
     * _ID of the matching row, or 0 when the cursor is null or empty.
     */
    public long getVideoId(String videoPath, Activity context) {
        long result = 0;
        ContentResolver contentResolver = context.getContentResolver();
        Uri filesUri = MediaStore.Files.getContentUri("external");

        String dataColumn = "_data";

        String[] columns = new String[] {
                MediaStore.Files.FileColumns._ID
        };
        String selection = dataColumn + "=?";
        String[] selectionArgs = new String[] {
                videoPath
        };
        Cursor cursor = contentResolver.query(filesUri, columns, selection, selectionArgs, null);

        if (cursor != null) {
            while (cursor.moveToNext()){
                // Each row overwrites result, so with several matches the last one wins.
                result = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)));
            }
            cursor.close();
        }
        return result;
    }
    /**
     * The result code is not read. The row goes only if position is still in range and the file at
     * pendingPath is gone. If the user declines, the file still exists and the row stays.
     */
    private void onDeleteResult(ActivityResult result) {
        Log.e("bov kari", "deleteVideo: 11 "+pendingPath);
        if (position >= 0 && position < videoList.size() && !new File(pendingPath).exists()) {
            Log.e("bov kari", "deleteVideo: 121122  "+videoList.size());

            Log.e("bov kari", "deleteVideo: 12 "+position);
            videoList.remove(position);
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    }
    /**
     * Fills the list anew with the videos from the motion folder, newest first.
     */
    private void loadVideos() {
        // Clearing first keeps repeated calls from adding duplicate rows.
        videoList.clear();
        // Motion videos storage Download/VideoPlayer/VideoMotion
        String motionFolderPath = Environment.getExternalStorageDirectory().toString() + "/Download/VideoPlayer/VideoMotion";

        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DURATION};
        // A LIKE pattern with % on both sides matches any path that contains the folder,
        // subfolders included. With a storage root of /storage/emulated/0, the argument is
        // %/storage/emulated/0/Download/VideoPlayer/VideoMotion%.
        String selection =  MediaStore.Video.Media.DATA + " like ?";
        String[] selectionArgs = new String[]{"%" + motionFolderPath + "%" };

        // Sorted by DATE_ADDED descending, so the newest videos come first; a null cursor leaves
        // the list empty.
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, MediaStore.Video.Media.DATE_ADDED + " DESC");


        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {

                    String videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                    String duration = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    String bucketName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));

                    // When MediaStore gives a missing or zero duration, it is read from the file's
                    // metadata instead, and "0" is stored if that read fails.
                    if (duration == null || duration.equals("0")) {
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            retriever.setDataSource(videoPath);
                            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        } catch (Exception e) {
                            Log.e("videoMotion", "Duration fetch error: " + e.getMessage());
                            duration = "0";
                        } finally {
                            try {
                                retriever.release();
                            } catch (IOException e) {
                                // release declares IOException, so it is rethrown unchecked; the
                                // outer finally still closes the cursor.
                                throw new RuntimeException(e);
                            }
                        }
                    }
                    Log.d("videoMotion", "loadVideosFromFolder: " + duration);

                    VideoList video = new VideoList();
                    video.setOriginalPath(videoPath);
                    video.setDuration(duration);
                    video.setDisplayName(title);
                    video.setBucketname(bucketName);
                    // The size comes from the file on disk; File.length returns 0 for a missing
                    // file, and that value is still formatted.
                    video.setSize(MediaUtils.formatFileSize(new File(videoPath).length()));
                    videoList.add(video);
                }
            } finally {
                cursor.close();
                Log.e("JLKJKLKJ", "loadVideosFromFolder: ca   " );
            }
        }

    }
}
