// Stand-in for the bullhead AndroidEqualizer library (com.bullhead.equalizer), which is not
// available here. A real equalizer: one SeekBar per band of android.media.audiofx.Equalizer on
// the given audio session, built in code.
package com.bullhead.equalizer;

import android.content.res.ColorStateList;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class EqualizerFragment extends Fragment {
    private int accentColor;
    private int audioSessionId;
    private Equalizer equalizer;

    public EqualizerFragment() {}

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in the arguments so a fragment recreated by the system gets the same session.
        accentColor = requireArguments().getInt("accentColor");
        audioSessionId = requireArguments().getInt("audioSessionId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout bands = new LinearLayout(requireContext());
        bands.setOrientation(LinearLayout.VERTICAL);
        ScrollView root = new ScrollView(requireContext());
        root.setBackgroundColor(0xCC000000);
        root.addView(bands);
        try {
            if (equalizer == null) {
                equalizer = new Equalizer(0, audioSessionId);
                equalizer.setEnabled(true);
            }
            addBands(bands);
        } catch (RuntimeException e) {
            // No equalizer effect on this device or session, or it can't be read: the panel
            // keeps whatever bands were built.
            Log.e("EqualizerFragment", "Equalizer unavailable: " + e.getMessage());
        }
        return root;
    }

    private void addBands(LinearLayout bands) {
        short[] range = equalizer.getBandLevelRange();
        short minLevel = range[0];
        short maxLevel = range[1];
        ColorStateList accent = ColorStateList.valueOf(accentColor);
        for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
            final short b = band;
            int level = equalizer.getBandLevel(b);
            TextView label = new TextView(requireContext());
            // Centre frequency comes in milliHertz, e.g. 60000 is 60 Hz.
            int hz = equalizer.getCenterFreq(b) / 1000;
            label.setText(hz >= 1000 ? (hz / 1000) + " kHz" : hz + " Hz");
            label.setTextColor(0xFFFFFFFF);
            bands.addView(label);

            SeekBar seekBar = new SeekBar(requireContext());
            seekBar.setMax(maxLevel - minLevel);
            seekBar.setProgress(level - minLevel);
            seekBar.setProgressTintList(accent);
            seekBar.setThumbTintList(accent);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        Settings.isEditing = true;
                        equalizer.setBandLevel(b, (short) (progress + minLevel));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {}

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {}
            });
            bands.addView(seekBar, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (equalizer != null) {
            equalizer.release();
            equalizer = null;
        }
    }

    public static class Builder {
        private int accentColor;
        private int audioSessionId;

        public Builder setAccentColor(int accentColor) {
            this.accentColor = accentColor;
            return this;
        }

        public Builder setAudioSessionId(int audioSessionId) {
            this.audioSessionId = audioSessionId;
            return this;
        }

        public EqualizerFragment build() {
            Bundle args = new Bundle();
            args.putInt("accentColor", accentColor);
            args.putInt("audioSessionId", audioSessionId);
            EqualizerFragment fragment = new EqualizerFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
