/*
 * Plays a list of local videos with ExoPlayer. The list arrives in the intent as JSON under
 * "thumblist", together with the starting index "videoPosition". preparePlayer builds one source
 * over the whole list and seeks to videoPosition. A handler-driven runnable refreshes the position
 * text every 50 ms and, when the current item ends, advances videoPosition and rebuilds the
 * player. Buttons cover play/pause, next/previous, double-tap seeks of ten seconds, a lock overlay
 * whose state is kept under "lock" in the default preferences, mute, a three-way resize cycle, an
 * equalizer panel and a speed dialog whose choice is saved in "MySharedPref". The runnable is
 * removed and the player released in onDestroy.
 */
package com.zenlavex.mediaplayer.hdplayer.Activity;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.reflect.TypeToken;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.VideoList;
import com.zenlavex.mediaplayer.hdplayer.R;

import androidx.activity.OnBackPressedCallback;

import app.gesture.GestureListener;

import app.helpers.AdHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;

import com.google.android.exoplayer2.upstream.DefaultDataSource;

import app.utils.MediaUtils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ExoPlayer;

public class PlayerActivity extends BaseActivity {

    public TextView positionText, durationText, titleText;
    public ImageView nextButton, prevButton, scalingButton, unlockButton, rotateButton, muteButton, equlizer_button,
            lockButton, playButton, pauseButton, backButton, speedButton, closeAdsButton;
    public RelativeLayout lockLayout, mainLayout, playLayout, rewindTapArea, forwardTapArea, rewindIndicator, forwardIndicator;
    public DefaultTimeBar timeBar;
    public ExoPlayer player;
    public ArrayList videoList = new ArrayList();
    public int screenHeight;
    public int screenWidth;
    public PlayerView playerView;
    public AudioManager audioManager;
    public Activity context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Index into videoList of the item being played; preparePlayer seeks to it, and the list end
     * is detected when it reaches videoList.size().
     */
    public int videoPosition;
    public PlaybackParameters playbackParams;
    public float playbackSpeed;
    public String videoPath, videoDuration;
    /**
     * Start offset in milliseconds inside the item at videoPosition, passed to seekTo in
     * preparePlayer; it starts at 0.
     */
    public long seekPosition;
    public Runnable progressRunnable;

    public AdHelper dbHelper;
    public Handler handler;
    /**
     * Read only by adjustOrientation, which runs in onCreate while this is still 0; next and
     * previous both increment it.
     */
    public int currentIndex;
    public SharedPreferences.Editor volumeEditor;
    public int currentVolume;
    public boolean muted = false;
    public View night_mode;
    public FrameLayout equlizher_frame;
    public MediaSource mediaSource;
    public MediaSource[] mediaSources;
    public boolean playbackStarted = false;
    public Type listType;
    public String thumbListJson;

    /**
     * Counts taps on either seek area within one 500 ms window; the two seek areas share it, and
     * the delayed resolve methods reset it to 0.
     */
    public int tapCount = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        // Built before anything else, since the gesture listener, the runnable and preparePlayer
        // all use this instance.
        player = new ExoPlayer.Builder(this).build();
        // The player holds each video's last frame, so progressRunnable sees its end and moves on.
        player.setPauseAtEndOfMediaItems(true);
        playerView = findViewById(R.id.video_view);

        titleText = findViewById(R.id.videoTitle);
        nextButton = findViewById(R.id.exo_next1);
        prevButton = findViewById(R.id.exo_prev1);
        scalingButton = findViewById(R.id.scaling);
        unlockButton = findViewById(R.id.unlock);
        rotateButton = findViewById(R.id.rotate);
        muteButton = findViewById(R.id.muteIcon);
        equlizer_button = findViewById(R.id.equlizer);

        lockLayout = findViewById(R.id.lockrelativ);
        lockButton = findViewById(R.id.lock);
        mainLayout = findViewById(R.id.mainRelative);
        playButton = findViewById(R.id.exo_play1);
        pauseButton = findViewById(R.id.exo_paush1);
        playLayout = findViewById(R.id.playrelativ);
        durationText = findViewById(R.id.exo_duretion1);
        timeBar = findViewById(R.id.exo_progress);
        positionText = findViewById(R.id.exo_position1);
        backButton = findViewById(R.id.back);
        rewindTapArea = findViewById(R.id.exo_rew1);
        forwardTapArea = findViewById(R.id.exoFolder);
        rewindIndicator = findViewById(R.id.rewRelative);
        forwardIndicator = findViewById(R.id.ffwd_relativ);
        dbHelper = new AdHelper(this);
        dbHelper.open();

        night_mode = findViewById(R.id.night_mode);

        equlizher_frame = findViewById(R.id.eqFrame);
        closeAdsButton = findViewById(R.id.close_ads);
        speedButton = findViewById(R.id.speed_button);
        volumeEditor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        // Each opening of the player starts unlocked, whatever lock state was last stored.
        volumeEditor.putBoolean("lock", false).apply();

        if (currentVolume == 55) {
            volumeEditor.putInt("curruntvolume", currentVolume);
            volumeEditor.commit();
        }

        prefs = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // Portrait is only the default; adjustOrientation right after the list is parsed may
        // switch to landscape.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        thumbListJson = getIntent().getStringExtra("thumblist");
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds VideoList
        // elements that later casts rely on; a missing extra leaves videoList null.
        listType = new TypeToken<ArrayList<VideoList>>() {
        }.getType();
        videoList = new com.google.gson.Gson().fromJson(thumbListJson, listType);

        videoPath = getIntent().getStringExtra("videoPath");
        videoDuration = getIntent().getStringExtra("videoDuration");
        // Defaults to the first item when the caller passes no index.
        videoPosition = getIntent().getIntExtra("videoPosition", 0);
        adjustOrientation();
        Log.d("videoMotionPath", "onCreate: " + videoPath);

        if (videoDuration != null) {
            // The extra must be a decimal count of milliseconds, or parseLong throws and onCreate
            // stops here.
            String formatedDuration = formatDuration(Long.parseLong(videoDuration));
            durationText.setText(formatedDuration);
            Log.d("videoDurationCheck", "onCreate: " + formatedDuration);
        }

        rewindTapArea.setOnClickListener(v -> onRewindTapped(v));
        forwardTapArea.setOnClickListener(v -> onForwardTapped(v));


        equlizer_button.setOnClickListener(v -> openEqualizer(v));
        speedButton.setOnClickListener(v -> showSpeedDialog(v));


        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only portrait and landscape are toggled; any other reported orientation leaves
                // the request unchanged.
                if (PlayerActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });


        nextButton.setOnClickListener(v -> onNextClicked(v));
        prevButton.setOnClickListener(v -> onPreviousClicked(v));


        playButton.setOnClickListener(v -> onPlayClicked(v));
        pauseButton.setOnClickListener(v -> onPauseClicked(v));


        // The first click applies FILL, and each listener then installs the next one, so clicks
        // cycle FILL, ZOOM, FIT and back to FILL.
        scalingButton.setOnClickListener(zoomModeListener);


        setupBackHandler();


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;


        playerView.setOnTouchListener(new GestureListener(this, player, playerView, audioManager, volumeEditor, currentVolume, playButton, pauseButton) {

        });


        // Created on the main thread, so the runnable and its view updates run there.
        handler = new Handler();

        progressRunnable = new Runnable() {
            @Override
            public void run() {
                String currentTime = formatDuration(player.getCurrentPosition());

                positionText.setText(currentTime);

                // Reschedules itself every 50 ms until onDestroy removes it.
                handler.postDelayed(progressRunnable, 50);

                // Before the duration is known getDuration returns C.TIME_UNSET, a negative value,
                // so the > 0 check keeps the runnable from treating an unprepared item as
                // finished.
                long totalDuration = player.getDuration();
                long currentPosition = player.getCurrentPosition();


                // Move on to the next video once the end is reached
                if (totalDuration > 0 && currentPosition >= totalDuration) {
                    // Example: with three videos and the last one (index 2) ending, videoPosition
                    // becomes 3, and preparePlayer then finds it past the list and closes the
                    // screen.
                    videoPosition++;
                    reloadPlayer(PlayerActivity.this);

                }

            }
        };

        // Starts the refresh loop right away; it keeps running while the activity is paused until
        // onDestroy removes it.
        handler.postDelayed(progressRunnable, 0);


        unlockButton.setOnClickListener(v -> showLockScreen(v));


        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles on the muted flag rather than the player's volume, so the icon and the
                // flag always switch together.
                if (muted) {
                    player.setVolume(100);
                    muteButton.setImageResource(R.drawable.player_volume);
                    muted = false;
                } else {
                    player.setVolume(0);
                    muteButton.setImageResource(R.drawable.player_mute);
                    muted = true;
                }
            }
        });

        lockButton.setOnClickListener(v -> onLockClicked(v));


        preparePlayer();

    }

    /**
     * Covers the controls with the lock overlay and records "lock" as true in the default
     * preferences.
     */
    private void showLockScreen(View view) {
        lockLayout.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);
        volumeEditor.putBoolean("lock", true).apply();
    }


    // Taps within 500 ms are counted so that a double tap can be told apart
    private void onForwardTapped(View v) {
        // Each tap schedules its own resolve 500 ms later. Two taps inside that window leave the
        // count at 2 for the first resolve, which seeks and resets it, so the second resolve sees
        // 0 and does nothing.
        tapCount++;
        new Handler().postDelayed(() -> resolveForwardTap(), 500);
    }

    private void resolveForwardTap() {

        // Three or more taps in one window match neither branch and are only reset.
        if (tapCount == 1) {

            forwardIndicator.setVisibility(View.GONE);
            rewindIndicator.setVisibility(View.GONE);

        } else if (tapCount == 2) {

            try {
                rewindIndicator.setVisibility(View.GONE);
                forwardIndicator.setVisibility(View.VISIBLE);
                long currentPosition = player.getCurrentPosition();
                // Jumps ten seconds ahead of the current position.
                player.seekTo(currentPosition + 10000);
            } catch (Exception e) {
                Toast.makeText(this, getResources().getString(R.string.double_click), Toast.LENGTH_SHORT).show();

            }

        }

        tapCount = 0;
    }


    private void onNextClicked(View view) {
        try {
            // Stops first, so on the last item the screen closes without another frame playing.
            player.stop();
            currentIndex++;
            findViewById(R.id.meduim_r_big).setVisibility(View.GONE);
            findViewById(R.id.close_ads).setVisibility(View.GONE);

            // On the last item the index becomes videoList.size() and get throws; the catch then
            // finishes. Example: three videos, position 2 becomes 3, get(3) throws.
            if ((videoPosition) < videoList.size()) {
                videoPosition = videoPosition + 1;
                videoPath = ((VideoList) videoList.get(videoPosition)).getOriginalPath();
                preparePlayer();
            }
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Registered by preparePlayer; whenever the controller hides, the system bars are hidden
     * again.
     */
    public final void onControllerVisibilityChanged(int visibility) {
        if (visibility != View.VISIBLE) {
            hideSystemUi();
        }
    }


    private void setupBackHandler() {
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                // Static flag set before leaving, for code that reads MediaUtils.backPressed.
                MediaUtils.backPressed = true;
                // With the equalizer panel open, back only closes the panel and keeps the player
                // running.
                if (equlizher_frame.getVisibility() == View.VISIBLE) {
                    equlizher_frame.setVisibility(View.GONE);
                } else {
                    // A playing player is released here; onDestroy releases it on every path.
                    if (player.isPlaying()) {
                        player.stop();
                        player.release();
                        finish();
                    }
                    finish();
                }
            }
        };

        getOnBackPressedDispatcher().addCallback(this, callback);

        // The arrow goes through the dispatcher, so it behaves exactly like the system back, panel
        // check included.
        backButton.setOnClickListener(this::onBackClicked);
    }

    // Taps within 500 ms are counted so that a double tap can be told apart
    public final void onRewindTapped(View v) {
        // Shares tapCount with the forward area, so a forward tap and a rewind tap inside one
        // window count as a double tap for whichever resolve runs first.
        tapCount++;
        new Handler().postDelayed(() -> resolveRewindTap(), 500);
    }

    public final void resolveRewindTap() {
        if (tapCount == 1) {

            forwardIndicator.setVisibility(View.GONE);
            rewindIndicator.setVisibility(View.GONE);

        } else if (tapCount == 2) {

            try {
                forwardIndicator.setVisibility(View.GONE);
                rewindIndicator.setVisibility(View.VISIBLE);
                long currentPosition = player.getCurrentPosition();
                // Jumps ten seconds back from the current position.
                player.seekTo(currentPosition - 10000);
            } catch (Exception e) {
                Toast.makeText(this, getResources().getString(R.string.double_click), Toast.LENGTH_SHORT).show();

            }

        }

        tapCount = 0;
    }


    /**
     * Keeps the prepared item and its position; only playWhenReady is cleared and the buttons
     * swapped.
     */
    public final void onPauseClicked(View view) {
        pauseButton.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
        player.setPlayWhenReady(false);
        player.getPlaybackState();
    }

    /**
     * Leaves the locked state: hides the overlay, restores the controls and stores "lock" as
     * false.
     */
    public final void onLockClicked(View view) {
        unlockButton.setVisibility(View.VISIBLE);
        lockLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        volumeEditor.putBoolean("lock", false).apply();
    }

    /**
     * Static entry the runnable uses to rebuild the source at the updated videoPosition.
     */
    public static void reloadPlayer(PlayerActivity playerActivity) {
        playerActivity.preparePlayer();
    }

    public final void openEqualizer(View view) {


        if (equlizher_frame.getVisibility() == View.GONE) {
            equlizher_frame.setVisibility(View.VISIBLE);
        }

        // The equalizer is bound to the player's current audio session; each click builds a new
        // fragment and replaces the one in eqFrame.
        int audioSessionId = player.getAudioSessionId();
        com.bullhead.equalizer.Settings.isEditing = false;
        com.bullhead.equalizer.EqualizerFragment equalizerFragment = com.bullhead.equalizer.EqualizerFragment.newBuilder()
                .setAccentColor(Color.parseColor("#31B3F2"))
                .setAudioSessionId(audioSessionId)
                .build();
        getSupportFragmentManager().beginTransaction().replace(R.id.eqFrame, equalizerFragment).commit();

    }


    /**
     * Maps the dialog row to a speed and saves the row under "item": 0 gives 0.5, 1 gives 1.0, 2
     * gives 1.25, 3 gives 1.5 and 4 gives 2.0. Example: row 2 stores 2 and plays at 1.25x.
     */
    public final void onSpeedSelected(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                playbackSpeed = 0.5F;
                prefsEditor.putInt("item", 0);
                prefsEditor.commit();
                playbackParams = new PlaybackParameters(playbackSpeed);
                player.setPlaybackParameters(playbackParams);
                break;

            case 1:
                playbackSpeed = 1.0F;
                prefsEditor.putInt("item", 1);
                prefsEditor.commit();
                playbackParams = new PlaybackParameters(playbackSpeed);
                player.setPlaybackParameters(playbackParams);
                break;

            case 2:
                playbackSpeed = 1.25F;
                prefsEditor.putInt("item", 2);
                prefsEditor.commit();
                playbackParams = new PlaybackParameters(playbackSpeed);
                player.setPlaybackParameters(playbackParams);
                break;

            case 3:
                playbackSpeed = 1.5F;
                prefsEditor.putInt("item", 3);
                prefsEditor.commit();
                playbackParams = new PlaybackParameters(playbackSpeed);
                player.setPlaybackParameters(playbackParams);
                break;

            case 4:
                playbackSpeed = 2.0F;
                prefsEditor.putInt("item", 4);
                prefsEditor.commit();
                playbackParams = new PlaybackParameters(playbackSpeed);
                player.setPlaybackParameters(playbackParams);
                break;
        }

    }

    public final void showSpeedDialog(View view) {

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Select playback sped").setPositiveButton("OK", null);
        // The row order must match the cases in onSpeedSelected; the saved "item" preselects the
        // last choice, and 1x is preselected when nothing is stored.
        alertDialogBuilder.setSingleChoiceItems(new String[]{"0.5", "1x", "1.25x", "1.5x", "2x"}, getSharedPreferences("MySharedPref", MODE_PRIVATE).getInt("item", 1), (dialog, which) -> onSpeedSelected(dialog, which));
        alertDialogBuilder.create().show();

    }



    public final void onBackClicked(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    public final void onPreviousClicked(View view) {
        try {
            currentIndex++;
            findViewById(R.id.meduim_r_big).setVisibility(View.GONE);
            findViewById(R.id.close_ads).setVisibility(View.GONE);
            // At the first item only a toast is shown and the current video keeps playing.
            if (videoPosition > 0) {
                videoPosition--;
                videoPath = ((VideoList) videoList.get(videoPosition)).getOriginalPath();
                preparePlayer();

            } else {
                Toast.makeText(this, "The first video is currently playing.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Also hides the ad views, since preparePlayer and the buttons share that cleanup.
     */
    public final void onPlayClicked(View view) {
        playbackStarted = true;
        playButton.setVisibility(View.GONE);
        findViewById(R.id.meduim_r_big).setVisibility(View.GONE);
        findViewById(R.id.close_ads).setVisibility(View.GONE);
        pauseButton.setVisibility(View.VISIBLE);
        player.setPlayWhenReady(true);
        player.getPlaybackState();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pausing on leaving the screen; the play button is shown so the user resumes by hand.
        player.setPlayWhenReady(false);
        player.getPlaybackState();
        playButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // The runnable is removed before release so no pending run queries a released player.
        handler.removeCallbacks(progressRunnable);
        player.release();
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Repeats the paused state on return, so coming back to the screen never resumes on its
        // own.
        player.setPlayWhenReady(false);
        player.getPlaybackState();
        playButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
    }


    /**
     * Each of the three listeners applies one resize mode, sets its icon and installs the next
     * listener.
     */
    public View.OnClickListener zoomModeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            scalingButton.setImageResource(R.drawable.player_zoom);
            scalingButton.setOnClickListener(fitModeListener);
        }
    };

    public View.OnClickListener fitModeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            scalingButton.setImageResource(R.drawable.player_fit);
            scalingButton.setOnClickListener(fillModeListener);
        }
    };

    public View.OnClickListener fillModeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            scalingButton.setImageResource(R.drawable.player_screen);
            scalingButton.setOnClickListener(zoomModeListener);
        }
    };

    public final void onCloseAdsClicked(View view) {
        this.playbackStarted = true;
        findViewById(R.id.meduim_r_big).setVisibility(View.GONE);
        findViewById(R.id.close_ads).setVisibility(View.GONE);
    }



    /**
     * Called when the player controller hides, to lay the content under the system bars with
     * sticky immersive behaviour.
     */
    public final void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }


    /**
     * Runs from onCreate once the intent's list is parsed; an unreadable entry is only logged.
     */
    public final void adjustOrientation() {
        // Picks orientation from the first frame of the entry at currentIndex, which is 0 here, so
        // the first list entry decides, not videoPosition. A null list, an unreadable path or a
        // missing frame throws and is caught below.
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(this,
                    Uri.parse(((VideoList) videoList.get(currentIndex)).getOriginalPath()));
            Bitmap frameAtTime = mediaMetadataRetriever.getFrameAtTime();
            // A frame wider than tall requests landscape, taller or square portrait.
            if (frameAtTime.getWidth() > frameAtTime.getHeight()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            Log.d("TAG", "screenOriantation: ");
        } finally {
            try {
                // Released even after a failure; a failing release is ignored.
                mediaMetadataRetriever.release();
            } catch (Exception ignored) {
            }
        }
    }




    public final void preparePlayer() {
        // Rebuilds the whole source on every call, so next, previous and auto-advance all come
        // back through here with a new videoPosition.
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this);

        if (videoList != null) {
            // One progressive source per list entry, in list order, so item indexes in the player
            // match videoList indexes.
            mediaSources = new MediaSource[videoList.size()];
            for (int i = 0; i < videoList.size(); i++) {
                mediaSources[i] = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(((VideoList) videoList.get(i)).getOriginalPath()));
            }
            // An empty list gives a concatenation of no sources; the size check below then stops
            // and finishes.
            this.mediaSource = mediaSources.length == 1 ? mediaSources[0] : new ConcatenatingMediaSource(mediaSources);
        } else {
            // Without a list the intent's data is played.
            this.mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(getIntent().getDataString()));
        }
        player.setMediaSource(this.mediaSource);
        // Preparation happens here after the source is set; playWhenReady below starts playback as
        // soon as it is ready.
        this.player.prepare(this.mediaSource);
        playerView.setPlayer(player);
        player.setPlayWhenReady(true);
        findViewById(R.id.meduim_r_big).setVisibility(View.GONE);
        findViewById(R.id.close_ads).setVisibility(View.GONE);

        if (videoList != null && videoList.size() > videoPosition) {
            // Selects the item at videoPosition and starts it at seekPosition.
            player.seekTo(videoPosition);
            player.seekTo(videoPosition, seekPosition);
            String path = ((VideoList) videoList.get(videoPosition)).getOriginalPath();
            // The title is the path after its last slash, e.g. "/sdcard/Movies/clip.mp4" shows
            // "clip.mp4".
            String videoTitle = path.substring(path.lastIndexOf("/") + 1);
            titleText.setText(videoTitle);


            // The stored duration must be a decimal millisecond count for parseLong to succeed.
            if(((VideoList) videoList.get(videoPosition)).getDuration() != null) {
                String formattedDuration = formatDuration(Long.parseLong(((VideoList) videoList.get(videoPosition)).getDuration()));
                durationText.setText(formattedDuration);
            }
        } else if (videoList != null || videoPosition > 0) {
            // An index past the list end, or past the intent's one video, stops playback and
            // closes the screen.
            player.stop();
            // Covers videoPosition reaching the list size after auto-advance, and a nonzero index
            // with no list.
            finish();
        }
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.VISIBLE);

        // Listeners are set again on each prepare; setting them again replaces the previous ones.
        closeAdsButton.setOnClickListener(v -> onCloseAdsClicked(v));
        playerView.setControllerVisibilityListener(visibility -> onControllerVisibilityChanged(visibility));
    }


    /**
     * Splits milliseconds into fields and drops the hours field when it is zero. Example:
     * 3,725,000 gives "01:02:05" and 65,000 gives "01:05". Hours wrap at 24, so 25 hours
     * (90,000,000) shows "01:00:00".
     */
    public static String formatDuration(long millis) {
        long seconds = (millis / 1000) % 60;
        long minutes = (millis / 60000) % 60;
        long hours = (millis / 3600000) % 24;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%02d:%02d", minutes, seconds);
    }
}
