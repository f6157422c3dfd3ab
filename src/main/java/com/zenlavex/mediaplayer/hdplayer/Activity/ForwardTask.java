/*
 * Deferred handler for the forward button. Each tap raises the activity's shared tapCount and
 * posts one of these tasks 500 ms later, so the first task to run sees how many taps came in that
 * window.
 */
package com.zenlavex.mediaplayer.hdplayer.Activity;

import android.view.View;
import android.widget.Toast;

import app.res.Strings;

// Runs after the tap delay: a single tap hides the overlays, a double tap seeks forward 10 seconds.
public class ForwardTask implements Runnable  {


    public final PlaylistVideoPlayActivity playlistActivity;

    public ForwardTask(PlaylistVideoPlayActivity parent) {
        this.playlistActivity = parent;
    }

    @Override
    public void run() {
        int count = playlistActivity.tapCount;
        if (count == 1) {
            this.playlistActivity.forwardOverlay.setVisibility(View.GONE);
            this.playlistActivity.rewindOverlay.setVisibility(View.GONE);
        } else if (count == 2) {
            try {
                this.playlistActivity.rewindOverlay.setVisibility(View.GONE);
                this.playlistActivity.forwardOverlay.setVisibility(View.VISIBLE);
                this.playlistActivity.player.seekTo(this.playlistActivity.player.getCurrentPosition() + 10000);
            } catch (Exception e) {
                Toast.makeText(playlistActivity, this.playlistActivity.getResources().getString(Strings.double_click), Toast.LENGTH_SHORT).show();
            }
        }
        // The reset makes later tasks from the same burst read 0 and do nothing. A burst of three
        // or more taps also ends here without seeking.
        this.playlistActivity.tapCount = 0;
    }
}
