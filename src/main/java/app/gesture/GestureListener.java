/*
 * Turns vertical drags on the player into volume changes on the right half of the screen and
 * window-brightness changes on the left half. While dragging it shows an overlay with a 0..15
 * level, and it hides all overlays when the finger lifts. onTouch picks a mode once per gesture,
 * after a 100-pixel move from the down point, and records the starting level. It then feeds the
 * drag distance to adjustVolume or adjustBrightness, which scale it against half the root view's
 * width. A lock preference makes touches pass through unhandled; otherwise each event also goes to
 * a GestureDetector.
 */
package app.gesture;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zenlavex.mediaplayer.hdplayer.Touch.VerticalSeekBar;

import app.res.IdRes;

import com.google.android.exoplayer2.ExoPlayer;

public abstract  class GestureListener implements View.OnTouchListener {



    // -1: undecided, 0: horizontal, 1: volume, 2: brightness
    public int gestureMode;
    public SharedPreferences.Editor prefsEditor;
    public int volumeKey;
    public final PlayerView playerView;
    public final Context context;
    public final ExoPlayer player;
    public final GestureDetector gestureDetector;
    public AudioManager audioManager;
    /**
     * Reference point for deltas once a mode is chosen. Mode 0 moves it on every event, while
     * modes 1 and 2 leave it where the mode was picked.
     */
    public float lastX = -1.0f;
    public float lastY = -1.0f;
    public float scrollX = -1.0f;
    public float scrollY = -1.0f;
    /**
     * Where the finger went down; deltas are measured from here until a mode is chosen.
     */
    public float downX = -1.0f;
    public float downY = -1.0f;
    /**
     * Volume captured when a volume drag starts; the drag is added to this rather than to the
     * current volume. ACTION_UP resets it to -1.
     */
    public int startVolume;
    /**
     * Percentage 0..100 captured when a brightness drag starts; reset to -1 on ACTION_UP.
     */
    public float startBrightness;
    public int maxVolume;
    /**
     * Set to 100 when a brightness drag starts, which makes the percentage range 0..100; it stays
     * 0 until the first brightness gesture.
     */
    public int maxBrightness;
    public ViewConfiguration viewConfiguration;
    public int touchSlop;
    public ImageView brightnessIcon;
    public ImageView volumeIcon;





    public GestureListener(Context context, ExoPlayer player, PlayerView playerView,AudioManager audioManager,  SharedPreferences.Editor prefsEditor, int volumeKey, ImageView brightnessIcon, ImageView volumeIcon) {
        // Events reach ScrollGestureListener only through gestureDetector.onTouchEvent, called at
        // the end of onTouch.
        this.gestureDetector = new GestureDetector(context, new ScrollGestureListener());
        this.player = player;
        this.playerView = playerView;
        this.audioManager = audioManager;
        this.context = context;
        this.viewConfiguration = ViewConfiguration.get(context);
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
        this.prefsEditor = prefsEditor;
        this.volumeKey = volumeKey;
        this.brightnessIcon = brightnessIcon;
        this.volumeIcon = volumeIcon;

        // Replaces the audio manager passed in with the system audio service and reads maxVolume.
        // adjustVolume divides by maxVolume, so this must run before any touch is handled.
        initAudio();

    }

    public final void initAudio() {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    // direction == 4 means the finger moved down, which lowers the value
    public final void adjustBrightness(float distance, int direction) {
        LinearLayout bright_ll = ((Activity) context).findViewById(IdRes.bright_ll);
        TextView tv = ((Activity) context).findViewById(IdRes.text);
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        VerticalSeekBar brightnessSeekBar = ((Activity) context).findViewById(IdRes.volumeseek);
        brightnessSeekBar.setMax(15);
        // Half the root width is taken in integer pixels. With maxBrightness 100 and a 1080-wide
        // root, a 270 px drag gives 100*270/540 = 50 percent.
        float change = (maxBrightness * distance) / (playerView.getRootView().getWidth() / 2);
        if (direction == 4) {
            change = -change;
        }
        // The sum is truncated toward zero; from a start of 40, a downward change of 50 gives -10
        // before clamping.
        int brightness = (int) (startBrightness + (change));
        // The level is kept inside 0..maxBrightness.
        if (brightness < 0) {
            brightness = 0;
        } else if (brightness > maxBrightness) {
            brightness = maxBrightness;
        }
        WindowManager.LayoutParams layout = ((Activity) context).getWindow().getAttributes();
        try {
            // The percentage becomes the 0..1 fraction that the window's brightness override
            // expects.
            layout.screenBrightness = (float) brightness / 100;
            ((Activity) context).getWindow().setAttributes(layout);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The shown level is that fraction scaled to 0..15 and truncated, so 50 percent shows 7.
        tv.setText("" + (int) (layout.screenBrightness * 15));
        tv.setVisibility(View.VISIBLE);
        bright_ll.setVisibility(View.VISIBLE);
        brightnessSeekBar.setProgress((int) (layout.screenBrightness * 15));
    }

    public final void adjustVolume(float distance, int direction) {
        LinearLayout volum_ll = ((Activity) context).findViewById(IdRes.volum_ll);
        TextView tv = ((Activity) context).findViewById(IdRes.text);
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        VerticalSeekBar volumeSeekBar = ((Activity) context).findViewById(IdRes.brightseek);
        volumeSeekBar.setMax(15);
        Log.e("volume11", "updateVolume: " + maxVolume);
        // Same scaling as brightness: with maxVolume 15 and a 1080-wide root, a 108 px drag gives
        // 15*108/540 = 3 steps.
        float change = (maxVolume * distance) / (playerView.getRootView().getWidth() / 2);
        if (direction == 4) {
            change = -change;
        }

        // The change is truncated before it is added, so a drag worth less than one step leaves
        // the volume unchanged.
        int volume = (int) change + startVolume;

        Log.e("volume", "updateVolume: "+startVolume );
        if (volume < 0) {
            volume = 0;
        } else if (volume > maxVolume) {
            volume = maxVolume;
        }
        try {
            Log.e("volume5555", "updateVolume: " + volume);
            // Flags 0 asks the system to show no volume UI of its own.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Maps the volume onto 0..15 for the overlay: with maxVolume 25, volume 10 shows 10*15/25
        // = 6.
        int level =  ((volume*15)/maxVolume);
        Log.e("volume22", "updateVolume: " +(volume*15));
        tv.setText("" + level);
        // On every move event the clamped volume is also written to the private "sharedPrefs" file
        // under "myKey"; apply writes asynchronously.
        SharedPreferences prefs = context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("myKey",volume);
        editor.apply();
        tv.setVisibility(View.VISIBLE);
        volum_ll.setVisibility(View.VISIBLE);
        volumeSeekBar.setProgress((volume*15)/maxVolume);

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // While locked, the method returns false before the detector sees the event, so the view
        // does not consume the touch.
        if (LockPreferences.getInstance(context).isLocked()) {
            return false;
        }


        // Masking strips the pointer-index bits, so actions are compared by kind alone.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            gestureMode = -1;
        } else if (action == MotionEvent.ACTION_UP) {
            gestureMode = -1;
            // Clearing the start levels and hiding every overlay ends the gesture; the next drag
            // captures fresh start levels.
            startVolume = -1;
            startBrightness = -1f;

            ((RelativeLayout)(((Activity)context).findViewById(IdRes.ffwd_relativ))).setVisibility(View.GONE);
            ((RelativeLayout)(((Activity)context).findViewById(IdRes.rewRelative))).setVisibility(View.GONE);
            ((LinearLayout) ((Activity) context).findViewById(IdRes.volum_ll)).setVisibility(View.GONE);
            ((TextView) ((Activity) context).findViewById(IdRes.text)).setVisibility(View.GONE);
            ((LinearLayout) ((Activity) context).findViewById(IdRes.bright_ll)).setVisibility(View.GONE);

        } else if (action == MotionEvent.ACTION_MOVE) {
            float dx = gestureMode == -1 ? event.getX() - this.downX : event.getX() - this.lastX;
            float dy = gestureMode == -1 ? event.getY() - this.downY : event.getY() - this.lastY;
            // Horizontal is tested first, so a diagonal move past 100 px on both axes becomes
            // horizontal.
            if (this.gestureMode == -1 && Math.abs(dx) > 100.0f) {
                gestureMode = 0;
                this.lastX = event.getX();
                this.lastY = event.getY();
            } else if (this.gestureMode == -1 && Math.abs(dy) > 100.0f) {
                this.lastX = event.getX();
                this.lastY = event.getY();

                // right half controls volume, left half controls brightness
                if (event.getRawX() >= playerView.getRootView().getWidth() / 2) {
                    this.gestureMode = 1;
                    this.startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                }


                if (event.getRawX() < playerView.getRootView().getWidth() / 2) {
                    this.gestureMode = 2;
                    this.maxBrightness = 100;

                    float windowLevel = ((Activity) context).getWindow().getAttributes().screenBrightness;
                    // A window with no brightness override reports -1; the drag then starts from
                    // the system brightness, which runs on 0..255.
                    this.startBrightness = windowLevel < 0 ? Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128) * 100f / 255f : windowLevel * 100f;
                }

            }
            if (gestureMode == 0) {

                Log.e("pakdai gau", "onTouch: 2");
                // For rightward or small moves, lastX is set half a touch slop left of the finger;
                // for larger leftward moves, half a slop right. touchSlop / 2 is integer division.
                if (dx > this.touchSlop || dx >= -this.touchSlop) {
                    this.lastX = event.getX() - this.touchSlop / 2;
                } else {
                    this.lastX = event.getX() + this.touchSlop / 2;
                }

            } else if (gestureMode == 1 || gestureMode == 2 || event.getPointerCount() != 2 || this.gestureMode != 3) {
                this.scrollY = -1.0f;


                    // lastY is not updated in modes 1 and 2, so dy is the total drag since
                    // the mode was chosen. That pairs with the fixed start level.
                    if (this.gestureMode == 1) {
                        // Positive dy means the finger moved down, which is passed as direction 4
                        // to lower the level. Upward drags pass the magnitude with direction 3.
                        if (dy > 0.0f) {
                            adjustVolume(dy, 4);
                        } else {
                            adjustVolume(-dy, 3);
                        }
                    } else if (this.gestureMode == 2) {
                        if (dy > 0.0f) {
                            adjustBrightness(dy, 4);
                        } else {
                            adjustBrightness(-dy, 3);
                        }
                    }
                return gestureDetector.onTouchEvent(event);
            }
        }

        return gestureDetector.onTouchEvent(event);
    }

    public class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Catches and prints any exception and always returns true, reporting every scroll to the
         * detector as handled.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            try {

                float diffY = e2.getY() - e1.getY();
                diffY = e1.getY() - e2.getY();
                float diffX = e2.getX() - e1.getX();
                diffX = e1.getX() - e2.getX();
                float diffStartX = e2.getX();
                float diffStartY = e2.getY();

                float diffStartX1 = e2.getX();
                float diffStartY1 = e2.getY();


            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    }
}
