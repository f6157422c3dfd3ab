package com.zenlavex.mediaplayer.hdplayer.Activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.RecentList;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.VideoList;

import java.util.ArrayList;

import app.adapters.RecentAdapter;

/**
 * Plays the recent videos on the player screen, starting at the tapped one.
 */
public class RecentPlayerActivity extends PlayerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // PlayerActivity reads a VideoList queue with durations in milliseconds, while RecentAdapter
        // sends RecentList entries with "mm:ss" or "hh:mm:ss" durations. A converted copy is used, so a
        // recreated screen converts the original extras again.
        ArrayList<RecentList> recents = new Gson().fromJson(getIntent().getStringExtra("thumblist"), new TypeToken<ArrayList<RecentList>>() {
        }.getType());
        ArrayList<VideoList> videos = new ArrayList<>();
        for (RecentList recent : recents) {
            videos.add(new VideoList(recent.getVpath(), toMillis(recent.getVduration())));
        }
        // A copy of the launch intent, so every other extra reaches PlayerActivity unchanged.
        Intent intent = new Intent(getIntent());
        intent.putExtra("thumblist", new Gson().toJson(videos));
        // A missing "videoDuration" stays missing, since toMillis passes null through.
        intent.putExtra("videoDuration", toMillis(getIntent().getStringExtra("videoDuration")));
        setIntent(intent);
        // Must come after setIntent, so PlayerActivity's onCreate reads the converted extras.
        super.onCreate(savedInstanceState);
    }

    /**
     * Null in, null out. Any other text becomes the decimal string of
     * RecentAdapter.parseDuration's result.
     */
    private static String toMillis(String duration) {
        if (duration == null) {
            return null;
        }
        return String.valueOf(RecentAdapter.parseDuration(duration));
    }
}
