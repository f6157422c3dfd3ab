/*
 * Shows theme preview images with Glide and puts a check icon on the row whose position equals the
 * theme position stored by ThemeManager. A tap sends that row position as "themePosition" to
 * ThemeSetActivity. The activity starts only after the AdsManager interstitial calls back. The
 * adapter position thus serves as the theme identifier in both the check mark and the launch.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.mediaplayer.hdplayer.Ads.AdsManager;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.ThemeModel;
import com.zenlavex.mediaplayer.hdplayer.Theme.ThemeActivity;
import com.zenlavex.mediaplayer.hdplayer.Theme.ThemeSetActivity;

import java.util.ArrayList;

import app.theme.ThemeManager;

import app.res.IdRes;
import app.res.Layout;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {

    public ArrayList themes;
    public Activity activity;
    public LayoutInflater inflater;
    /**
     * Overwritten on every bind with the stored value, so it reflects the saved theme rather than
     * the last row tapped.
     */
    public int selectedPosition;

    public ThemeAdapter(ThemeActivity activity, ArrayList themes) {
        this.activity = activity;
        this.themes = themes;
        // The inflater comes from the activity's system service, so rows inflate with that
        // activity's theme.
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public ThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(Layout.item_theme, parent, false);
        return new ThemeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeViewHolder holder, int position) {

        com.bumptech.glide.Glide.with(activity).load(((ThemeModel) themes.get(position)).getImage()).into(holder.imageView);

        // The stored position is read again for each bound row. After the saved theme changes,
        // rows show the new check mark once they are rebound.
        selectedPosition = new ThemeManager(activity).getThemePosition();
        if (position == selectedPosition) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(v -> openTheme(position, v));

    }

    private void openTheme(int position, View v) {

        Intent intent = new Intent(activity, ThemeSetActivity.class);
        // The row position is the only data passed. ThemeSetActivity gets no theme object, just
        // this index under "themePosition".
        intent.putExtra("themePosition", position);

        AdsManager.INSTANCE.showInterstitialWithAction(activity, false, () -> {
            launchIntent(intent);
        });

    }

    private void launchIntent(Intent intent) {
        activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    public static class ThemeViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView checkIcon;

        public ThemeViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(IdRes.ImageTheme);
            checkIcon = itemView.findViewById(IdRes.useTheme);
        }
    }
}
