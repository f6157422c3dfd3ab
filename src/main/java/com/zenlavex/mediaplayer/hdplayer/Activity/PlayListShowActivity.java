/*
 * Shows the videos of one named playlist in a scrolling list. onCreate opens the AdHelper store
 * and loads that playlist's videos into the videos list. It then hands the same list, the store,
 * the empty-state view and the ad container to a VideoAdapter. The empty-state view follows the
 * list's size in onCreate and onResume, and onDestroy closes the store. Back, from the system or
 * the on-screen arrow, finishes the screen.
 */
package com.zenlavex.mediaplayer.hdplayer.Activity;

import app.ads.AdSize2;

import app.adapters.VideoAdapter;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.mediaplayer.hdplayer.Ads.AdsManager;
import com.zenlavex.mediaplayer.hdplayer.R;

import androidx.activity.OnBackPressedCallback;

import app.helpers.AdHelper;

import java.util.ArrayList;

public class PlayListShowActivity extends BaseActivity {
    /**
     * Filled once by loadVideosInFolder and shared by reference with the adapter, so the adapter
     * sees whatever is added here.
     */
    public ArrayList videos = new ArrayList();
    public VideoAdapter adapter;
    public ImageView backButton;
    public RecyclerView recyclerView;
    public AdHelper videoRepository;
    public RelativeLayout no_data;
    public TextView title;

    public FrameLayout nativeContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_list_show);

        no_data = findViewById(R.id.relativeNoData);
        this.videoRepository = new AdHelper(this);
        // The store must be open before loadVideosInFolder queries it two lines below.
        this.videoRepository.open();
        String playlistName = getIntent().getStringExtra("playlist_Name");
        loadVideosInFolder(playlistName);

        this.recyclerView = findViewById(R.id.playListShowRecyclerview);

        this.title = findViewById(R.id.videoTitle);

        this.backButton = findViewById(R.id.back);

        nativeContainer = findViewById(R.id.nativeContainer);


        this.title.setText(playlistName);

        // Needs backButton, so it must stay after the findViewById that assigns it.
        setupBackHandler();


        adapter = new VideoAdapter(this, videos, videoRepository, no_data, nativeContainer);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        AdsManager.INSTANCE.showNativeAd(this, nativeContainer, AdSize2.SMALL_NATIVE, AdsManager.INSTANCE.loadAdsResponse().getGoogleNativeBanner(), this.getClass().getSimpleName());


        if (videos.isEmpty()) {
            no_data.setVisibility(View.VISIBLE);
        } else {
            no_data.setVisibility(View.GONE);
        }

    }



    @Override
    public void onResume() {
        super.onResume();
        // The native ad stays only when the playlist holds more than three videos: with 4 it is
        // shown again, with 3 the container is hidden, overriding the ad onCreate just requested.
        if (this.videos.size() > 3) {
            AdsManager.INSTANCE.showNativeAd(this, nativeContainer, AdSize2.SMALL_NATIVE, AdsManager.INSTANCE.loadAdsResponse().getGoogleNativeBanner(), this.getClass().getSimpleName());
        } else {
            nativeContainer.setVisibility(View.GONE);

        }

        if (videos.isEmpty()){
            no_data.setVisibility(View.VISIBLE);
        }else{
            no_data.setVisibility(View.GONE);
        }
    }



    @Override
    protected void onDestroy() {
        videoRepository.close();
        super.onDestroy();
    }

    /**
     * Appends rather than replaces, so a second call with the same name would list each video
     * twice.
     */
    public final void loadVideosInFolder(String playlistName) {
        ArrayList playlistVideos = this.videoRepository.getPlaylistVideos(playlistName);
        this.videos.addAll(playlistVideos);
        Log.e("TAG", "loadVideosInFolder: " + playlistVideos.size());

    }


    /**
     * Routes the arrow through the dispatcher, so it ends in the same finish() as the system back
     * gesture.
     */
    private void onBackClicked(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    private void setupBackHandler() {
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                PlayListShowActivity.this.finish();
            }
        };

        getOnBackPressedDispatcher().addCallback(this, callback);

        backButton.setOnClickListener(this::onBackClicked);
    }
}
