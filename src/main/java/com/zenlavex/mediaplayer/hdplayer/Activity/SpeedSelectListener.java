/*
 * Applies the speed picked in the activity's playback-speed dialog. The selected index maps to a
 * rate, which is saved under "item" in MySharedPref so the dialog pre-selects it next time, and is
 * set on the player at once.
 */
package com.zenlavex.mediaplayer.hdplayer.Activity;

import android.content.DialogInterface;

import com.google.android.exoplayer2.PlaybackParameters;

public class SpeedSelectListener implements DialogInterface.OnClickListener  {

    /**
     * Activity whose playbackSpeed, playbackParameters, preferencesEditor and player are written
     * on each pick.
     */
    public final PlaylistVideoPlayActivity playlistActivity;

    public SpeedSelectListener(PlaylistVideoPlayActivity parent) {
        this.playlistActivity = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int selectedIndex) {
        // Indexes follow the dialog's label order 0.5, 1x, 1.25x, 1.5x, 2x. For example, tapping
        // the fourth label gives 3, which stores 3 and plays at 1.5.
        switch (selectedIndex) {
            case 0:
                this.playlistActivity.playbackSpeed = 0.5f;
                this.playlistActivity.preferencesEditor.putInt("item", 0);
                // commit writes synchronously, so the index is stored before the player's speed
                // changes.
                this.playlistActivity.preferencesEditor.commit();
                // The one-argument PlaybackParameters sets only the speed and leaves pitch at its
                // default.
                this.playlistActivity.playbackParameters = new PlaybackParameters(this.playlistActivity.playbackSpeed);
                this.playlistActivity.player.setPlaybackParameters(this.playlistActivity.playbackParameters);
                return;
            case 1:
                this.playlistActivity.playbackSpeed = 1.0f;
                this.playlistActivity.preferencesEditor.putInt("item", 1);
                this.playlistActivity.preferencesEditor.commit();
                this.playlistActivity.playbackParameters = new PlaybackParameters(this.playlistActivity.playbackSpeed);
                this.playlistActivity.player.setPlaybackParameters(this.playlistActivity.playbackParameters);
                return;
            case 2:
                this.playlistActivity.playbackSpeed = 1.25f;
                this.playlistActivity.preferencesEditor.putInt("item", 2);
                this.playlistActivity.preferencesEditor.commit();
                this.playlistActivity.playbackParameters = new PlaybackParameters(this.playlistActivity.playbackSpeed);
                this.playlistActivity.player.setPlaybackParameters(this.playlistActivity.playbackParameters);
                return;
            case 3:
                this.playlistActivity.playbackSpeed = 1.5f;
                this.playlistActivity.preferencesEditor.putInt("item", 3);
                this.playlistActivity.preferencesEditor.commit();
                this.playlistActivity.playbackParameters = new PlaybackParameters(this.playlistActivity.playbackSpeed);
                this.playlistActivity.player.setPlaybackParameters(this.playlistActivity.playbackParameters);
                return;
            case 4:
                this.playlistActivity.playbackSpeed = 2.0f;
                this.playlistActivity.preferencesEditor.putInt("item", 4);
                this.playlistActivity.preferencesEditor.commit();
                this.playlistActivity.playbackParameters = new PlaybackParameters(this.playlistActivity.playbackSpeed);
                this.playlistActivity.player.setPlaybackParameters(this.playlistActivity.playbackParameters);
                return;
            // Indexes outside 0 to 4 leave both the stored preference and the player unchanged.
            default:
                return;
        }
    }
}
