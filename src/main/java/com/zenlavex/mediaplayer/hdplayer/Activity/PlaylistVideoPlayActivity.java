/*
 * Full-screen ExoPlayer screen for a list of videos passed in the launching intent as JSON.
 * onCreate binds the views, reads the list, start index and duration from the intent, wires every
 * control and starts a 50 ms progress loop, then calls preparePlayer. preparePlayer rebuilds the
 * media source from the whole list and seeks to playlistPosition. Next, previous and end-of-video
 * all move playlistPosition and call preparePlayer again, so that field is the shared cursor.
 * ForwardTask, RewindTask and SpeedSelectListener write this activity's public fields directly,
 * and onDestroy stops the loop before releasing the player.
 */
package com.zenlavex.mediaplayer.hdplayer.Activity;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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

import app.res.DrawableRes;
import app.res.IdRes;
import app.res.Layout;

import com.bullhead.equalizer.Settings;

import com.bullhead.equalizer.EqualizerFragment;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.reflect.TypeToken;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.Video;

import androidx.activity.OnBackPressedCallback;

import app.gesture.GestureListener;

import java.lang.reflect.Type;
import java.util.ArrayList;

import com.google.gson.Gson;

import com.google.android.exoplayer2.upstream.DefaultDataSource;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.ExoPlayer;

public class PlaylistVideoPlayActivity extends BaseActivity {
    public FrameLayout equalizerFrame;
    public RelativeLayout forwardButton;
    public PlayerView playerView;
    public ImageView nextButton;
    public ImageView prevButton;
    public ImageView unlockButton;
    public ImageView lockButton;
    public ImageView muteButton;
    public ImageView playButton;
    public ImageView pauseButton;
    public ImageView scalingButton;
    public ImageView rotateButton;
    public ImageView backButton;
    public ImageView equalizerButton;
    public ImageView speedButton;
    public ImageView closeAdsButton;
    public RelativeLayout rewindButton;
    public RelativeLayout lockLayout;
    public RelativeLayout mainLayout;
    public RelativeLayout playLayout;
    public RelativeLayout rewindOverlay;
    public RelativeLayout forwardOverlay;
    public TextView durationView;
    public TextView positionView;
    public TextView titleView;
    public DefaultTimeBar timeBar;
    /**
     * Holds one source per list entry and is rebuilt on every preparePlayer call.
     */
    public MediaSource[] mediaSources;
    /**
     * Every element is cast to Video. onCreate replaces this list with the Gson-parsed intent
     * extra, which may be null.
     */
    public ArrayList videoList = new ArrayList();

    public String videoDuration;
    public String videoPath;

    public PlaybackParameters playbackParameters;
    /**
     * Last rate picked in the speed dialog, written by SpeedSelectListener.
     */
    public float playbackSpeed;
    public SharedPreferences preferences;
    /**
     * Editor for MySharedPref, where SpeedSelectListener stores the chosen speed index under
     * "item".
     */
    public SharedPreferences.Editor preferencesEditor;

    public ExoPlayer player;
    public MediaSource mediaSource;
    public Activity hostActivity;

    public View nightModeView;
    public boolean muted = false;

    /**
     * Counts taps since the last ForwardTask or RewindTask ran. Both seek buttons share it, and
     * whichever task runs first resets it to 0.
     */
    public int tapCount = 0;
    /**
     * Offset in ms that preparePlayer seeks to inside the current video. It is 0 unless set.
     */
    public long seekPosition;

    /**
     * Index of the video being played. It is used both for the list and as the player's window
     * index, and next, previous and the end-of-video check move it.
     */
    public int playlistPosition;
    public int screenHeight;
    public int screenWidth;
    /**
     * Index of the list entry whose frame setOrientationFromVideo measures.
     */
    public int currentIndex;

    public Handler handler;
    public Runnable progressUpdater;
    public AudioManager audioManager;
    /**
     * Editor for the default shared preferences. It holds the "lock" flag and is handed to
     * GestureListener.
     */
    public SharedPreferences.Editor defaultEditor;
    public int currentVolume;
    public boolean adsHidden = false;
    public String thumbListJson;
    public Type listType;

    /**
     * The progress loop calls this to load the video at the updated playlistPosition.
     */
    public static void reloadPlayer(PlaylistVideoPlayActivity activity) {
        activity.preparePlayer();
    }

    /**
     * Re-applies stable full-screen layout flags with sticky immersive mode each time the player
     * controller hides.
     */
    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Each tap raises tapCount and schedules its own RewindTask. For example, taps at 0 and 300 ms
     * give a count of 2 when the first task fires at 500 ms, so it seeks back.
     */
    private void onRewindClick(View view) {
        this.tapCount++;
        new Handler().postDelayed(new RewindTask(this), 500L);
    }

    /**
     * Shows the equalizer panel and puts a new EqualizerFragment for the player's current audio
     * session into eqFrame, replacing any earlier one. A back press hides the panel before it
     * would close the activity.
     */
    private void showEqualizer(View view) {
        if (this.equalizerFrame.getVisibility() == View.GONE) {
            this.equalizerFrame.setVisibility(View.VISIBLE);
        }
        int audioSessionId = this.player.getAudioSessionId();
        Settings.isEditing = false;
        EqualizerFragment equalizerFragment = EqualizerFragment.newBuilder().setAccentColor(Color.parseColor("#31B3F2")).setAudioSessionId(audioSessionId).build();
        getSupportFragmentManager().beginTransaction().replace(IdRes.eqFrame, equalizerFragment).commit();
    }

    /**
     * Bound to lockButton: hides the lock layer, restores the main controls and saves "lock" as
     * false.
     */
    private void unlockScreen(View view) {
        this.unlockButton.setVisibility(View.VISIBLE);
        this.lockLayout.setVisibility(View.GONE);
        this.mainLayout.setVisibility(View.VISIBLE);
        this.defaultEditor.putBoolean("lock", false).apply();
    }

    /**
     * Same timing scheme as onRewindClick, but it posts ForwardTask, which seeks ahead.
     */
    private void onForwardClick(View view) {
        this.tapCount++;
        new Handler().postDelayed(new ForwardTask(this), 500L);
    }

    /**
     * Pre-selects the index saved under "item" in MySharedPref, or 1 (the 1x label) if none is
     * saved. SpeedSelectListener applies a choice as soon as it is tapped, so OK only closes the
     * dialog.
     */
    private void showSpeedDialog(View view) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(getResources().getString(app.res.Strings.select_playback_sped)).setPositiveButton(getResources().getString(app.res.Strings.ok), null);
        SharedPreferences preferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        // The order of these labels must match the case numbers in SpeedSelectListener.
        dialogBuilder.setSingleChoiceItems(new String[]{"0.5", "1x ", "1.25x", "1.5x", "2x"}, preferences.getInt("item", 1), new SpeedSelectListener(this));
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }

    /**
     * Flips between portrait and landscape based on the current configuration. Any other
     * orientation value leaves the request unchanged.
     */
    private void toggleOrientation(View view) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Steps playlistPosition back by one and reloads. At position 0 it only shows a toast, and any
     * exception, such as a null list, closes the activity.
     */
    private void playPrevious(View view) {
        try {
            this.currentIndex++;
            findViewById(IdRes.meduim_r_big).setVisibility(View.GONE);
            findViewById(IdRes.close_ads).setVisibility(View.GONE);
            if (this.playlistPosition > 0) {
                this.playlistPosition--;
                this.videoPath = ((Video) this.videoList.get(this.playlistPosition)).getPath();
                preparePlayer();
                return;
            }
            Toast.makeText(this.hostActivity, "The first video is currently playing.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Resumes playback, swaps the play button for pause, hides both ad views and sets adsHidden.
     */
    private void playVideo(View view) {
        this.adsHidden = true;
        this.playButton.setVisibility(View.GONE);
        findViewById(IdRes.meduim_r_big).setVisibility(View.GONE);
        findViewById(IdRes.close_ads).setVisibility(View.GONE);
        this.pauseButton.setVisibility(View.VISIBLE);
        this.player.setPlayWhenReady(true);
        this.player.getPlaybackState();
    }

    private void pauseVideo(View view) {
        this.pauseButton.setVisibility(View.GONE);
        this.playButton.setVisibility(View.VISIBLE);
        this.player.setPlayWhenReady(false);
        this.player.getPlaybackState();
    }

    /**
     * Bound to unlockButton: covers the screen with the lock layer, hides the main controls and
     * saves "lock" as true.
     */
    private void lockScreen(View view) {
        this.lockLayout.setVisibility(View.VISIBLE);
        this.mainLayout.setVisibility(View.GONE);
        this.defaultEditor.putBoolean("lock", true).apply();
    }

    /**
     * Both the system back gesture and the on-screen back button (through onBackClick) reach this
     * callback. It closes the equalizer if it is open and otherwise finishes.
     */
    private void setupBackHandling() {
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (PlaylistVideoPlayActivity.this.equalizerFrame.getVisibility() == View.VISIBLE) {
                    PlaylistVideoPlayActivity.this.equalizerFrame.setVisibility(View.GONE);
                    return;
                }
                PlaylistVideoPlayActivity.this.finish();
                // finish() above does not return early, so a playing player is stopped and
                // released here; onDestroy releases it on every path.
                if (PlaylistVideoPlayActivity.this.player.isPlaying()) {
                    PlaylistVideoPlayActivity.this.player.stop();
                    PlaylistVideoPlayActivity.this.player.release();
                    PlaylistVideoPlayActivity.this.finish();
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
        this.backButton.setOnClickListener(this::onBackClick);
    }

    /**
     * Requests landscape when the video's frame is wider than it is tall, e.g. 1920x1080, and
     * portrait otherwise, including square frames. Errors such as a null list or no decodable
     * frame are only logged, and the portrait request from onCreate stays.
     */
    private void setOrientationFromVideo() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, Uri.parse(((Video) this.videoList.get(this.currentIndex)).getPath()));
            Bitmap bitmap = retriever.getFrameAtTime();
            if (bitmap.getWidth() > bitmap.getHeight()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            Log.e("TAG", "screenOriantation: ");
        } finally {
            // The retriever is released whether or not reading succeeded. An exception from
            // release itself is ignored.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Rebuilds the whole playlist source on every call, restarts playback at playlistPosition and
     * refreshes the title and duration labels.
     */
    private void preparePlayer() {
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this);
        if (this.videoList != null) {
            this.mediaSources = new MediaSource[this.videoList.size()];
            for (int i = 0; i < this.videoList.size(); i++) {
                this.mediaSources[i] = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(((Video) this.videoList.get(i)).getPath()));
            }
            // Several entries are joined so each video becomes one window that playlistPosition
            // can seek to. A single entry is used as is, and an empty list gives an empty
            // concatenation.
            this.mediaSource = this.mediaSources.length == 1 ? this.mediaSources[0] : new ConcatenatingMediaSource(this.mediaSources);
        } else {
            // Without a list, the single video comes from the intent's data URI.
            this.mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(getIntent().getDataString()));
        }
        this.player.prepare();
        this.player.setMediaSource(this.mediaSource);
        this.playerView.setPlayer(this.player);
        this.player.setPlayWhenReady(true);
        findViewById(IdRes.meduim_r_big).setVisibility(View.GONE);
        findViewById(IdRes.close_ads).setVisibility(View.GONE);
        // An index at or past the end of the list, or past the intent's one video, stops playback
        // and closes the activity instead of seeking.
        if (this.videoList != null && this.videoList.size() > this.playlistPosition) {
            this.player.seekTo(this.playlistPosition);
            this.player.seekTo(this.playlistPosition, this.seekPosition);
            String fullPath = ((Video) this.videoList.get(this.playlistPosition)).getPath();
            // The title is the text after the last slash, e.g. "/sdcard/Movies/a.mp4" gives
            // "a.mp4". A path with no slash is shown whole, since lastIndexOf returns -1.
            String fileName = fullPath.substring(fullPath.lastIndexOf("/") + 1);
            this.titleView.setText(fileName);
            // The duration string is a millisecond count. A null duration keeps the previous
            // label.
            if (((Video) this.videoList.get(this.playlistPosition)).getDuration() != null) {
                this.durationView.setText(formatTime(Long.parseLong(((Video) this.videoList.get(this.playlistPosition)).getDuration())));
            }
        } else if (this.videoList != null || this.playlistPosition > 0) {
            this.player.stop();
            finish();
        }
        this.playButton.setVisibility(View.GONE);
        this.pauseButton.setVisibility(View.VISIBLE);
        // These listeners are set again on each call. The controller listener re-hides the system
        // UI whenever the controls disappear.
        this.closeAdsButton.setOnClickListener(this::hideAds);
        this.playerView.setControllerVisibilityListener(this::onControllerVisibilityChanged);
    }

    /**
     * Splits milliseconds into hours, minutes and seconds with integer division. For example,
     * 3,725,000 gives 3725 s, then 5 s, 62 min, 2 min and 1 h, or "01:02:05"; 59,000 gives "00:59"
     * because zero hours are left out. Hours wrap at 24, and days are not shown.
     */
    public static String formatTime(long duration) {
        long totalSeconds = duration / 1000;
        long seconds = totalSeconds % 60;
        long totalMinutes = totalSeconds / 60;
        long minutes = totalMinutes % 60;
        long hours = (totalMinutes / 60) % 24;
        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * Stops playback, advances playlistPosition and reloads through preparePlayer. Any exception
     * closes the activity.
     */
    public final void playNext(View view) {
        try {
            this.player.stop();
            this.currentIndex++;
            findViewById(IdRes.meduim_r_big).setVisibility(View.GONE);
            findViewById(IdRes.close_ads).setVisibility(View.GONE);
            if (this.playlistPosition < this.videoList.size()) {
                this.playlistPosition++;
                this.videoPath = ((Video) this.videoList.get(this.playlistPosition)).getPath();
                preparePlayer();
            }
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Order matters here: the player exists before the listeners that use it, the list and
     * position are read before setOrientationFromVideo, and preparePlayer runs last once every
     * view field is bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_player);
        this.hostActivity = this;
        this.player = new ExoPlayer.Builder(this).build();
        // The player holds each video's last frame, so progressUpdater sees its end and moves on.
        this.player.setPauseAtEndOfMediaItems(true);
        this.playerView = findViewById(IdRes.video_view);
        this.titleView = findViewById(IdRes.videoTitle);
        this.nextButton = findViewById(IdRes.exo_next1);
        this.rotateButton = findViewById(IdRes.rotate);
        this.prevButton = findViewById(IdRes.exo_prev1);
        this.equalizerButton = findViewById(IdRes.equlizer);
        this.scalingButton = findViewById(IdRes.scaling);
        this.unlockButton = findViewById(IdRes.unlock);
        this.lockLayout = findViewById(IdRes.lockrelativ);
        this.lockButton = findViewById(IdRes.lock);
        this.muteButton = findViewById(IdRes.muteIcon);
        this.mainLayout = findViewById(IdRes.mainRelative);
        this.playButton = findViewById(IdRes.exo_play1);
        this.pauseButton = findViewById(IdRes.exo_paush1);
        this.playLayout = findViewById(IdRes.playrelativ);
        this.durationView = findViewById(IdRes.exo_duretion1);
        this.timeBar = findViewById(IdRes.exo_progress);
        this.positionView = findViewById(IdRes.exo_position1);

        this.backButton = findViewById(IdRes.back);
        this.rewindButton = findViewById(IdRes.exo_rew1);
        this.forwardButton = findViewById(IdRes.exoFolder);
        this.rewindOverlay = findViewById(IdRes.rewRelative);
        this.forwardOverlay = findViewById(IdRes.ffwd_relativ);
        this.nightModeView = findViewById(IdRes.night_mode);
        this.equalizerFrame = findViewById(IdRes.eqFrame);
        this.closeAdsButton = findViewById(IdRes.close_ads);


        this.speedButton = findViewById(IdRes.speed_button);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        this.defaultEditor = sharedPreferences.edit();
        // The screen always starts unlocked.
        this.defaultEditor.putBoolean("lock", false).apply();
        if (this.currentVolume == 55) {
            this.defaultEditor.putInt("curruntvolume", 55);
            this.defaultEditor.commit();
        }
        this.preferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        this.preferencesEditor = this.preferences.edit();
        // Portrait is the default until setOrientationFromVideo measures a frame.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // Expects a JSON array of Video objects. If the extra is absent, Gson returns null and
        // preparePlayer falls back to the intent's data URI.
        this.thumbListJson = getIntent().getStringExtra("thumblist");
        this.listType = new TypeToken<ArrayList<Video>>() {
        }.getType();
        this.videoList = new Gson().fromJson(this.thumbListJson, this.listType);
        this.videoPath = getIntent().getStringExtra("videoPath");
        this.videoDuration = getIntent().getStringExtra("videoDuration");
        // Start index into the list, 0 if absent.
        this.playlistPosition = getIntent().getIntExtra("videoPosition", 0);
        setOrientationFromVideo();
        // videoDuration must be a decimal millisecond count, or parseLong throws.
        if (this.videoDuration != null) {
            Log.e("video path ", "onCreate: duration " + this.videoDuration);
            this.durationView.setText(formatTime(Long.parseLong(this.videoDuration)));
        }
        this.rewindButton.setOnClickListener(this::onRewindClick);
        this.equalizerButton.setOnClickListener(this::showEqualizer);
        this.forwardButton.setOnClickListener(this::onForwardClick);
        this.speedButton.setOnClickListener(this::showSpeedDialog);
        this.rotateButton.setOnClickListener(this::toggleOrientation);
        this.nextButton.setOnClickListener(this::playNext);
        this.prevButton.setOnClickListener(this::playPrevious);
        this.playButton.setOnClickListener(this::playVideo);
        this.pauseButton.setOnClickListener(this::pauseVideo);
        // Starts the scaling cycle at zoomListener. Field initializers run at construction, before
        // onCreate, so the field is already set here.
        this.scalingButton.setOnClickListener(this.zoomListener);
        // Toggles between volume 0 and the unmuted value and swaps the icon. The muted flag
        // records which state is active.
        this.muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PlaylistVideoPlayActivity.this.muted) {
                    PlaylistVideoPlayActivity.this.player.setVolume(100.0f);
                    PlaylistVideoPlayActivity.this.muteButton.setImageResource(DrawableRes.player_volume);
                    PlaylistVideoPlayActivity.this.muted = false;
                    return;
                }
                PlaylistVideoPlayActivity.this.player.setVolume(0.0f);
                PlaylistVideoPlayActivity.this.muteButton.setImageResource(DrawableRes.player_mute);
                PlaylistVideoPlayActivity.this.muted = true;
            }
        });
        setupBackHandling();
        // Screen size in pixels is captured once at creation, and a later rotation does not update
        // it.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenHeight = displayMetrics.heightPixels;
        this.screenWidth = displayMetrics.widthPixels;
        // currentVolume is passed by value, so later changes to the field are not seen by the
        // listener.
        this.playerView.setOnTouchListener(new GestureListener(this, this.player, this.playerView, this.audioManager, this.defaultEditor, this.currentVolume, this.playButton, this.pauseButton) {});
        this.handler = new Handler();
        // Runs every 50 ms until onDestroy, refreshing the position label and checking
        // for the end of the current video.
        this.progressUpdater = new Runnable() {
            @Override
            public void run() {
                String currentTime = PlaylistVideoPlayActivity.formatTime(PlaylistVideoPlayActivity.this.player.getCurrentPosition());
                PlaylistVideoPlayActivity.this.positionView.setText(currentTime);
                // The next tick is posted before the end check, so the loop keeps running even
                // when reloadPlayer is called below.
                PlaylistVideoPlayActivity.this.handler.postDelayed(PlaylistVideoPlayActivity.this.progressUpdater, 50L);
                long duration = PlaylistVideoPlayActivity.this.player.getDuration();
                long position = PlaylistVideoPlayActivity.this.player.getCurrentPosition();
                // once the position reaches the end, move on to the next video
                if (duration > 0 && position >= duration) {
                    // Advancing and reloading starts the next video. Past the last entry,
                    // preparePlayer finds no such index and closes the activity.
                    PlaylistVideoPlayActivity.this.playlistPosition++;
                    PlaylistVideoPlayActivity.reloadPlayer(PlaylistVideoPlayActivity.this);
                }
            }
        };
        // Delay 0 runs the first tick on the next main-thread pass, before a source is set. The
        // end check waits until the player reports a positive duration.
        this.handler.postDelayed(this.progressUpdater, 0L);
        // The handlers cross over here: unlockButton locks the screen and lockButton unlocks it.
        this.unlockButton.setOnClickListener(this::lockScreen);
        this.lockButton.setOnClickListener(this::unlockScreen);
        preparePlayer();
    }

    /**
     * Leaving the screen pauses playback and shows the play button, so the user resumes manually.
     * onRestart repeats the same steps.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.player.setPlayWhenReady(false);
        this.player.getPlaybackState();
        this.playButton.setVisibility(View.VISIBLE);
        this.pauseButton.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // The progress loop is removed before the player is released, so no pending tick reads a
        // released player.
        this.handler.removeCallbacks(this.progressUpdater);
        this.player.release();
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        this.player.setPlayWhenReady(false);
        this.player.getPlaybackState();
        this.playButton.setVisibility(View.VISIBLE);
        this.pauseButton.setVisibility(View.GONE);
    }

    /**
     * Scaling is a three-state cycle in which each listener installs the next: this one sets FILL,
     * fitListener sets ZOOM, fillListener sets FIT and hands back to this one. The button icon
     * shows the mode the next tap will select.
     */
    public View.OnClickListener zoomListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PlaylistVideoPlayActivity.this.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            PlaylistVideoPlayActivity.this.player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            PlaylistVideoPlayActivity.this.scalingButton.setImageResource(DrawableRes.player_screen);
            PlaylistVideoPlayActivity.this.scalingButton.setOnClickListener(PlaylistVideoPlayActivity.this.fitListener);
        }
    };

    public View.OnClickListener fitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PlaylistVideoPlayActivity.this.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            PlaylistVideoPlayActivity.this.player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            PlaylistVideoPlayActivity.this.scalingButton.setImageResource(DrawableRes.player_fit);
            PlaylistVideoPlayActivity.this.scalingButton.setOnClickListener(PlaylistVideoPlayActivity.this.fillListener);
        }
    };

    public View.OnClickListener fillListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PlaylistVideoPlayActivity.this.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            PlaylistVideoPlayActivity.this.player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            PlaylistVideoPlayActivity.this.scalingButton.setImageResource(DrawableRes.player_zoom);
            PlaylistVideoPlayActivity.this.scalingButton.setOnClickListener(PlaylistVideoPlayActivity.this.zoomListener);
        }
    };

    /**
     * Routes the on-screen back button through the dispatcher, so it runs the callback registered
     * in setupBackHandling.
     */
    public final void onBackClick(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Hides both ad views. It is reached from the close button that preparePlayer wires.
     */
    public final void hideAds(View view) {
        this.adsHidden = true;
        findViewById(IdRes.meduim_r_big).setVisibility(View.GONE);
        findViewById(IdRes.close_ads).setVisibility(View.GONE);
    }

    /**
     * Only the hide transition re-applies the system UI flags; showing the controller changes
     * nothing.
     */
    public final void onControllerVisibilityChanged(int visibility) {
        if (visibility != View.VISIBLE) {
            hideSystemUi();
        }
    }
}
