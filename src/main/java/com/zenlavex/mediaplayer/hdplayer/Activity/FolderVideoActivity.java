/*
 * Lists the videos of one MediaStore bucket, or every video when no bucket id is passed, and lets
 * the user delete them. onCreate reads the "FolderFunction", "id" and "name" extras, fills
 * arrayListVideo through FolderGetData, then picks an adapter by function: VideoListAdapter with a
 * delete callback for "VideoPlayer22", ToolAdapter for the trim, compressor and motion functions.
 * A delete stores selectedPath and selectedPosition, then deleteVideo either launches a system
 * delete request whose result reaches onDeleteResult, or deletes the file directly. Both paths
 * remove the row only once the file is gone.
 */
package com.zenlavex.mediaplayer.hdplayer.Activity;

import app.ads.AdSize2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.AdHelper;

import com.zenlavex.mediaplayer.hdplayer.Ads.AdsManager;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.VideoList;

import app.utils.DeleteRequester;

import app.listeners.VideoClickListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import app.res.IdRes;
import app.res.Layout;

import app.adapters.ToolAdapter;
import app.adapters.VideoListAdapter;

public class FolderVideoActivity extends BaseActivity {

    /**
     * Set only in the "VideoPlayer22" branch, so it stays null for the tool functions; the removal
     * code checks for that.
     */
    public VideoListAdapter videoAdapter;
    public RecyclerView recyclerView;
    public TextView titleVideoFolder;
    /**
     * Filled once by FolderGetData; positions reported by the adapter index into this list, and a
     * removal shifts every later row up by one.
     */
    public ArrayList<VideoList> arrayListVideo = new ArrayList<>();
    public ImageView backFolder;
    public String selection;
    public String id;
    public FrameLayout nativeContainer;
    public AdHelper dbHelper;
    public ActivityResultLauncher<IntentSenderRequest> deleteRequestLauncher = null;
    /**
     * Set together with selectedPath in onDeleteClick before deleteVideo runs, because
     * onDeleteResult arrives later and reads both fields.
     */
    public int selectedPosition;
    public String selectedPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_folder_video);
        recyclerView = findViewById(IdRes.folderListRecyclerview);
        titleVideoFolder = findViewById(IdRes.videoTitle);
        backFolder = findViewById(IdRes.back);

        // Must run after backFolder is looked up, since setupBackPress attaches a click listener
        // to it.
        setupBackPress();

        String function = getIntent().getStringExtra("FolderFunction");

        nativeContainer = findViewById(IdRes.nativeContainer);
        AdsManager.INSTANCE.showNativeAd(
                this,
                nativeContainer,
                AdSize2.SMALL_NATIVE,
                AdsManager.INSTANCE.loadAdsResponse().getGoogleNativeBanner(),
                getClass().getSimpleName()
        );
        dbHelper = new AdHelper(this);
        dbHelper.load();

        // Registered during onCreate, as the Activity Result API requires registration before the
        // activity is started. Every result, cancelled or not, goes to onDeleteResult.
        deleteRequestLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> onDeleteResult(result));

        id = getIntent().getStringExtra("id");

        String folderName = getIntent().getStringExtra("name");

        titleVideoFolder.setText(folderName);

        // Runs after id is read, because FolderGetData builds its selection from id.
        FolderGetData();

        if (function.equalsIgnoreCase("VideoPlayer22")) {
            recyclerView.setLayoutManager(new LinearLayoutManager(FolderVideoActivity.this, LinearLayoutManager.VERTICAL, false));

            // The query sorts by display name descending, so this branch shows names ascending.
            // The reverse comes before the adapter is built, so delete positions match the
            // reversed order.
            Collections.reverse(arrayListVideo);

            videoAdapter = new VideoListAdapter(FolderVideoActivity.this, arrayListVideo,dbHelper, new VideoClickListener() {
                @Override
                public void onVideoClick(String videoPath, String duration, int position) {

                }

                @Override
                public void onDeleteClick(String videoPath, int position) {
                    selectedPath = videoPath;
                    selectedPosition = position;
                    deleteVideo(videoPath);

                }
            });
            recyclerView.setAdapter(videoAdapter);

        } else if (function.equalsIgnoreCase("VideoTrim22") || function.equalsIgnoreCase("VideoCompressor22") || function.equalsIgnoreCase("VideoMotion22")) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FolderVideoActivity.this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);

            // The tool branch keeps the query's descending name order.
            ToolAdapter videoAdapterFolder = new ToolAdapter(FolderVideoActivity.this, arrayListVideo, function);
            recyclerView.setAdapter(videoAdapterFolder);
            videoAdapterFolder.notifyDataSetChanged();
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // With 4 or more videos the native ad is requested again. With 0 to 3 the container is
        // hidden, which also hides the ad that onCreate requested, because onResume runs after
        // onCreate.
        if (arrayListVideo.size() > 3) {
            AdsManager.INSTANCE.showNativeAd(
                    this,
                    nativeContainer,
                    AdSize2.SMALL_NATIVE,
                    AdsManager.INSTANCE.loadAdsResponse().getGoogleNativeBanner(),
                    getClass().getSimpleName()
            );
        } else {
            nativeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds arrayListVideo from MediaStore using DATA and DURATION. Any failure is logged and
     * stops the loop, which leaves the list partly filled; the cursor is closed either way.
     */
    @SuppressLint("Range")
    public final void FolderGetData() {
        Cursor cursor = null;
        try {
            String[] projection = {
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DURATION};

            String[] selectionArgs = null;
            if (id != null) {
                // For example, an id of "123" matches only videos whose BUCKET_ID is 123. A null
                // id leaves selection null and returns all external videos.
                selection = MediaStore.Video.Media.BUCKET_ID + " = ?";
                selectionArgs = new String[]{id};
            } else {
                selection = null;
            }

            cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection, selection, selectionArgs, "_display_name DESC");

            // An empty result leaves the list empty.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    String duration = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                    // Missing durations are read from the file itself
                    if (duration == null || duration.equals("0")) {
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            retriever.setDataSource(path);
                            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        } catch (Exception e) {
                            Log.e("videoMotion", "Duration fetch error: " + e.getMessage());
                            // On a failed read the row is still added, with duration "0".
                            duration = "0";
                        } finally {
                            try {
                                retriever.release();
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                    arrayListVideo.add(new VideoList(path, duration));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.e("TAG", "FolderGetData: ");
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    public void deleteVideo(String path) {
        // A path with no file on disk makes the whole method do nothing, including the rescan.
        File file = new File(path);

        if (file.exists()) {
            String absolutePath = file.getAbsolutePath();
            // getVideoId returns 0 when no MediaStore row has this path, so the URI then ends in
            // /0.
            long videoID = getVideoId(absolutePath, FolderVideoActivity.this);
            Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoID);

            // Newer Android versions require a user-confirmed delete request
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {

                try {

                    DeleteRequester deleteRequester = DeleteRequester.getInstance();
                    // The request is sent through deleteRequestLauncher, so the outcome comes back
                    // to onDeleteResult.
                    deleteRequester.withActivity(FolderVideoActivity.this).requestDelete(deleteRequestLauncher, uri);

                } catch (Exception e) {
                    Log.e("tag", "deleteVideo: ");
                }

            } else {
                // Below API 30 the file is deleted directly and the list is updated right away.
                if (file.exists()) {
                    file.delete();
                }
                Log.e("bov kari", "deleteVideo: 22" +selectedPath);
                // The bounds check guards against a stale position. The existence check keeps the
                // row when file.delete() failed.
                if (selectedPosition >= 0 && selectedPosition < arrayListVideo.size()) {
                    if (!new File(selectedPath).exists()) {
                        arrayListVideo.remove(selectedPosition);
                        if (videoAdapter != null) videoAdapter.notifyDataSetChanged();
                    }
                }
            }

            // Runs in both branches so that MediaStore is rescanned for this path. On API 30 and
            // up this happens right after the request is launched.
            MediaScannerConnection.scanFile(FolderVideoActivity.this, new String[]{file.getAbsolutePath()}, null, null);
        }
    }
    /**
     * Searches the Files table for rows whose DATA equals path. The loop keeps the _ID of the last
     * matching row, and 0 is returned when nothing matches or the cursor is null.
     */
    public long getVideoId(String path, Activity activity) {
        long videoId = 0;

        Cursor cursor = activity.getContentResolver().query(
                MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.Video.Media._ID},
                MediaStore.Video.Media.DATA + "=?",
                new String[]{path},
                null
        );

        if (cursor != null) {
            while (cursor.moveToNext()) {
                int idIndex = cursor.getColumnIndex(MediaStore.Video.Media._ID);
                String idStr = cursor.getString(idIndex);
                videoId = Long.parseLong(idStr);
            }
            cursor.close();
        }

        return videoId;
    }

    @Override
    protected void onDestroy() {
        // Closes the helper that onCreate created and loaded.
        dbHelper.close();
        super.onDestroy();
    }

    public final void goBack(View view) {
        // Goes through the dispatcher so the callback from setupBackPress handles the back-arrow
        // click too.
        getOnBackPressedDispatcher().onBackPressed();
    }
    /**
     * Runs for every result code. A cancelled request leaves the file in place, so the existence
     * check keeps the row, and only a real deletion removes it.
     */
    public final void onDeleteResult(ActivityResult result) {
                Log.e("bov kari", "deleteVideo: 11 " +selectedPath);
                if (selectedPosition >= 0 && selectedPosition < arrayListVideo.size()) {
                    if (!new File(selectedPath).exists()) {
                        arrayListVideo.remove(selectedPosition);
                        if (videoAdapter != null) videoAdapter.notifyDataSetChanged();
                    }
                }

    }
    public final void setupBackPress() {
        OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back only closes this screen; the activity beneath it stays.
                finish();
            }
        };

        getOnBackPressedDispatcher().addCallback(this, backCallback);
        backFolder.setOnClickListener(this::goBack);
    }


}
