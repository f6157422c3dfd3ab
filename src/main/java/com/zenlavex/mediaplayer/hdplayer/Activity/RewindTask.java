/*
 * Deferred handler for the rewind button, posted 500 ms after each tap. It reads and clears the
 * activity's tapCount to decide between hiding the overlays and jumping back.
 */
package com.zenlavex.mediaplayer.hdplayer.Activity;

import android.view.View;
import android.widget.Toast;

import app.res.Strings;

// Runs after the tap delay: a single tap hides the overlays, a double tap seeks back 10 seconds.
public class RewindTask implements Runnable  {

    public final PlaylistVideoPlayActivity playlistActivity;

    public RewindTask(PlaylistVideoPlayActivity parent) {
        this.playlistActivity = parent;
    }

    @Override
    public void run() {
        // tapCount is shared with ForwardTask, so whichever task was posted first reads the count
        // and resets it for both.
        int count = playlistActivity.tapCount;
        if (count == 1) {
            playlistActivity.forwardOverlay.setVisibility(View.GONE);
            playlistActivity.rewindOverlay.setVisibility(View.GONE);
        } else if (count == 2) {
            try {
                playlistActivity.forwardOverlay.setVisibility(View.GONE);
                playlistActivity.rewindOverlay.setVisibility(View.VISIBLE);
                playlistActivity.player.seekTo(playlistActivity.player.getCurrentPosition() - 10000L);
            } catch (Exception e) {
                Toast.makeText(playlistActivity, playlistActivity.getResources().getString(Strings.double_click), Toast.LENGTH_SHORT).show();
            }
        }
        playlistActivity.tapCount = 0;
    }
}
