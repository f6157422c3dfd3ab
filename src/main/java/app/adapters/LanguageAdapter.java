/*
 * Shows selectable language rows with a flag, a name, a sub-name and a selected or unselected
 * icon. The selection is kept as a language code in selectedCode, not as a row position. A click
 * stores the row's code, reports the row position through LanguageSelectionListener, and redraws
 * all rows. The icon then moves to each row whose code matches.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.mediaplayer.hdplayer.ModelClass.LanguageList;

import java.util.ArrayList;

import app.res.DrawableRes;
import app.res.IdRes;
import app.res.Layout;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    public ArrayList languages;
    public Activity activity;
    public LanguageSelectionListener listener;
    /**
     * Compared ignoring case with each row's code, so "EN" marks an "en" row. It must not be null,
     * because equalsIgnoreCase is called on it. If several rows share one code, all of them show
     * as selected.
     */
    public String selectedCode;
   public LayoutInflater inflater;

    /**
     * The code is stored before the listener runs and before the redraw, so both the callback and
     * the rebinding rows already see the new selection.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void onLanguageClicked(LanguageList language, int position, View v) {
        selectedCode = language.getLanguage_code();
        listener.onLanguageSelected(position);
        notifyDataSetChanged();
    }

    /**
     * The callback gets only the adapter position. A receiver that needs the code must look it up
     * in the same list the adapter was given.
     */
    public interface LanguageSelectionListener {
        void onLanguageSelected(int position);
    }

    public LanguageAdapter(ArrayList languages, String selectedCode, Activity activity, LanguageSelectionListener listener) {
        this.languages = languages;
        this.activity = activity;
        this.selectedCode = selectedCode;
        this.listener = listener;
        this.inflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(Layout.item_language, parent, false);

        return new LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        LanguageList language = (LanguageList) languages.get(position);

        holder.flagView.setImageResource(language.getLanguage_flag());
        holder.nameView.setText(language.getLanguage_name());
        holder.subNameView.setText(language.getLanguage_subName());

        // Every row is given one of the two icons on each bind, so a recycled row never keeps the
        // icon from an earlier language.
        if (selectedCode.equalsIgnoreCase(language.getLanguage_code())) {
            holder.selectIcon.setImageResource(DrawableRes.select_language);
        } else {
            holder.selectIcon.setImageResource(DrawableRes.unselect_language);
        }

        // The listener captures this row's LanguageList, so the code stored on click is the one
        // that was displayed.
        holder.itemView.setOnClickListener(v -> onLanguageClicked(language, position, v));
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        public ImageView flagView;
        public ImageView selectIcon;
        public TextView nameView;
        public TextView subNameView;

        public LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            flagView = itemView.findViewById(IdRes.imgFlag);
            selectIcon = itemView.findViewById(IdRes.imgSelect);
            nameView = itemView.findViewById(IdRes.txtLanguage);
            subNameView = itemView.findViewById(IdRes.langName);
        }
    }
}
