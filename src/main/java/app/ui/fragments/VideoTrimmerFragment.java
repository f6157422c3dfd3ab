/*
 * Lists the files in the Downloads/VideoPlayer/VideoTrimmer folder and lets the user delete them.
 * onViewCreated scans that folder into videoList through loadVideos, which reads each file's
 * duration with MediaMetadataRetriever, its size and its MediaStore bucket name, then binds the
 * list to a VideoListAdapter2. A delete tap stores the path and row position in selectedPath and
 * selectedPosition; deleteVideo then either asks the system through deleteLauncher, with
 * onDeleteResult removing the row, or deletes the file directly and removes the row itself. Both
 * branches depend on those two fields still naming the same row when they finish.
 */
package app.ui.fragments;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.DeleteRequester;
import app.utils.MediaUtils;

import com.zenlavex.mediaplayer.hdplayer.ModelClass.VideoList;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.res.IdRes;
import app.res.Layout;
import app.res.Strings;

import app.adapters.VideoListAdapter2;
import app.listeners.VideoClickListener;

public class VideoTrimmerFragment extends Fragment {

    /**
     * loadVideos clears and refills this list in place rather than replacing it, and row removals
     * happen on it before notifyDataSetChanged.
     */
    public ArrayList videoList;
    public RecyclerView videoRecycler;
    public RelativeLayout noDataLayout;
    public VideoListAdapter2 videoAdapter;
    public ActivityResultLauncher<IntentSenderRequest> deleteLauncher;
    /**
     * Set by the delete tap before deleteVideo runs and read again in onDeleteResult after the
     * system dialog returns.
     */
    public String selectedPath;
    public int selectedPosition;

    public VideoTrimmerFragment() {
        videoList = new ArrayList<>();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(Layout.fragment_trimmed, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // noDataLayout is found in onViewCreated, which runs before onResume, so it is set by this
        // point.
        if (videoList.isEmpty()) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens in onViewCreated, before the fragment is STARTED, as the Activity
        // Result API requires; each new view registers a new launcher.
        deleteLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), this::onDeleteResult);
        videoRecycler = view.findViewById(IdRes.trimmedRecycler);
        noDataLayout = view.findViewById(IdRes.relativeNoData);
        // A missing folder yields an empty list, because listFiles then returns null and
        // loadVideos adds nothing.
        File trimmedFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "VideoPlayer" + "/" + "VideoTrimmer");

        // Loading runs on the main thread with one metadata read and one MediaStore query per
        // file, before the adapter is attached.
        loadVideos(trimmedFolder.toString());

        LinearLayoutManager videoLayoutManager = new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false);
        videoRecycler.setLayoutManager(videoLayoutManager);
        // The adapter reports delete taps through onDeleteClick with the row's path and position.
        videoAdapter = new VideoListAdapter2(requireActivity(), videoList, new VideoClickListener() {
            @Override
            public void onVideoClick(String path, String duration, int position) {

            }

            @Override
            public void onDeleteClick(String path, int position) {
                selectedPath = path;
                selectedPosition = position;
                // The fields are set before the call because the result may come back later
                // through onDeleteResult.
                deleteVideo(path);
                Log.d("bov kari", "VideoOnClick:path             " + path);
                Log.d("bov kari", "VideoOnClick:mainPosition     " + selectedPosition);
            }
        });
        videoRecycler.setAdapter(videoAdapter);


        if (videoList.isEmpty()) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }

    }

    public void updateLayoutVisibility(FrameLayout frameLayout) {
        // Shows frameLayout only with more than 3 videos, e.g. 4 shows it; it uses the list as
        // already loaded, with no new folder scan.
        if (videoList.size() > 3) {
            Log.d("checkData", "checkData:if tr  "+videoList.size());
            frameLayout.setVisibility(View.VISIBLE);
        } else {
            Log.d("checkData", "checkData:else tr  "+videoList.size());
            frameLayout.setVisibility(View.GONE);
        }
    }

    public final String getBucketName(String path) {
        Cursor cursor = null;
        String bucketName = null;
        try {
            String[] projection = {MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
            String selection = MediaStore.Video.Media.DATA + "=?";
            String[] selectionArgs = {path};
            // Matches the row whose DATA column equals the path; a file MediaStore has not indexed
            // gives null, and the finally block closes the cursor even if the query throws.
            cursor = requireActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
                bucketName = cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return bucketName;
    }


    public long getVideoId(String path, Activity activity) {
        ContentResolver resolver = activity.getContentResolver();
        Uri videosUri = MediaStore.Files.getContentUri("external");
        String MEDIA_DATA = MediaStore.Video.Media.DATA;
        String[] projection = {MediaStore.Images.Media._ID};
        String selection = MEDIA_DATA + "=?";
        String[] selectionArgs = {path};
        long videoId = 0;
        // Searches the Files table with the same path match; the loop keeps the last matching _ID,
        // and 0 remains when no row matches.
        Cursor cursor = resolver.query(videosUri, projection, selection, selectionArgs, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Both _ID constants name the same column, so the index lookup finds the column
                // put in the projection.
                videoId = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID)));
            }
            cursor.close();
        }
        return videoId;
    }


    public void deleteVideo(String path) {
        Log.e("bov kari", "deleteVideo:000 " + path);
        if (path.startsWith("file://")) {
            path = path.substring(7);
        }

        File file = new File(path);

        Log.e("bov kari", "deleteVideo:1 " + file.exists());

        // When the file is already gone only a log line is written and the row stays in the list.
        if (file.exists()) {
            Log.e("bov kari", "deleteVideo:1 " + file.exists());

            long videoId = getVideoId(file.getAbsolutePath(), requireActivity());
            Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId);
            Log.e("bov kari", "deleteVideo:2 ");

            // Above API 29 the deletion goes through a system request whose result arrives in onDeleteResult
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                try {
                    Log.e("bov kari", "deleteVideo:3 ");
                    DeleteRequester requester = DeleteRequester.getInstance();
                    // Any exception from building or launching the request becomes a toast, and
                    // the row is left in place.
                    requester.withActivity(requireActivity()).requestDelete(deleteLauncher, uri);
                } catch (Exception e) {
                    Log.e("bov kari", "deleteVideo:4 ");
                    Toast.makeText(requireActivity(), Strings.somthing_went_wrong, Toast.LENGTH_SHORT).show();
                }
            } else {
                Log.e("bov kari", "deleteVideo:5 ");
                // On API 29 and below the file is deleted directly and the row removed here; the
                // position check keeps a stale index from going out of range.
                if (file.exists()) {
                    MediaScannerConnection.scanFile(requireActivity(), new String[]{file.getAbsolutePath()}, null, null);
                    if (file.delete()) {
                        if (selectedPosition >= 0 && selectedPosition < videoList.size()) {
                            videoList.remove(selectedPosition);
                            if (videoAdapter != null) {
                                videoAdapter.notifyDataSetChanged();
                            }
                            if (videoList.isEmpty()) {
                                noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
            // Runs after either branch so MediaStore updates its entry; on the request branch this
            // happens before the user has answered.
            String[] paths = {file.getAbsolutePath()};
            MediaScannerConnection.scanFile(requireActivity(), paths, null, null);
        } else {
            Log.d("bov kari", "deleteVideo: else      ");
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void onDeleteResult(ActivityResult result) {
        Log.e("bov kari", "deleteVideo: result code " + result.getResultCode());
        // Any other result code, including the user cancelling, leaves the list unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Log.e("bov kari", "deleteVideo: 11 " + selectedPath);

            if (selectedPosition >= 0 && selectedPosition < videoList.size()) {
                File file = new File(selectedPath);
                // The row is removed only when the file is really gone, so an OK result whose
                // deletion did not happen keeps the row.
                if (!file.exists()) {
                    Log.e("bov kari", "deleteVideo: 121122  " + videoList.size());
                    Log.e("bov kari", "deleteVideo: 12 " + selectedPosition);
                    videoList.remove(selectedPosition);
                    if (videoAdapter != null) {
                        videoAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            Log.e("bov kari", "deleteVideo: delete denied");
        }
    }


    public final void loadVideos(String directoryPath) {
        File directory = new File(directoryPath);
        File[] files = directory.listFiles();
        // Clearing first lets this be called again without duplicating rows.
        videoList.clear();

        if (files != null) {
            for (File file : files) {
                // Subfolders are skipped; every plain file is added whatever its type, and one
                // without a readable duration gets 0.
                if (file.isFile()) {
                    VideoList video = new VideoList();
                    // A plain path: info, share and the player's queue open it as a file.
                    video.setOriginalPath(file.getAbsolutePath());
                    video.setDisplayName(file.getName());
                    long durationMillis = getDuration(file.getAbsolutePath());
                    // Stored as milliseconds in text form, e.g. a 90-second clip gives "90000".
                    video.setDuration(String.valueOf(durationMillis));

                    long videoSizeBytes = file.length();
                    // formatFileSize is called only for positive sizes; an empty file shows "0
                    // KB".
                    if (videoSizeBytes > 0) {
                        String videoSizeFormatted = MediaUtils.formatFileSize(videoSizeBytes);
                        video.setSize(videoSizeFormatted);
                    } else {
                        video.setSize("0 KB");
                    }

                    videoList.add(video);
                    // The bucket name is set on the object already in the list, the same instance,
                    // so the row sees it; it is null for files MediaStore has not indexed.
                    String bucketname = getBucketName(file.getAbsolutePath());
                    video.setBucketname(bucketname);
                }
            }
        }
    }

    /**
     * Returns 0 when the file cannot be read or the duration metadata is missing or not a number.
     * Failing to release the retriever is rethrown unchecked.
     */
    public final long getDuration(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String durationStr = null;
        try {
            // An unreadable file makes setDataSource throw a RuntimeException, which is caught so
            // durationStr stays null.
            retriever.setDataSource(videoPath);
            durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        try {
            // Release runs whether or not the read succeeded, freeing the retriever's native
            // resources.
            retriever.release();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        long duration = 0;
        try {
            // Long.parseLong(null) throws NumberFormatException, so a missing value also ends as
            // 0.
            duration = Long.parseLong(durationStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return duration;
    }

}
