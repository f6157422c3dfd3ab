/*
 * Shows folder entries as rows with the folder name and its count, and opens FolderVideoActivity
 * for the row tapped. The list on screen is the folders list itself. filterFolders rebuilds it in
 * place from the allFolders snapshot and then redraws every row. emptyView is shown when a filter
 * matches nothing. filterFolders relies on allFolders and emptyView, and only the four-argument
 * constructor sets them, so the three-argument constructor suits lists that are never filtered.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.mediaplayer.hdplayer.Activity.FolderVideoActivity;
import com.zenlavex.mediaplayer.hdplayer.ModelClass.FolderList;

import java.util.ArrayList;
import java.util.Locale;

import app.res.IdRes;
import app.res.Layout;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {
    public FragmentActivity activity;
    /**
     * The field holds the caller's own list object, so the clear and refill in filterFolders also
     * change the list the caller passed in.
     */
    public ArrayList folders;
    public String folderFunction;
    public RelativeLayout emptyView;
    /**
     * A copy of the full folder set, kept so that filtering can always start again from every
     * entry, whatever the current filter has left in folders.
     */
    public ArrayList allFolders;

    public FolderAdapter(FragmentActivity activity, ArrayList folders, String folderFunction) {
        this.activity = activity;
        this.folders = folders;
        this.folderFunction = folderFunction;
    }

    public FolderAdapter(FragmentActivity activity, ArrayList folders, RelativeLayout emptyView, String folderFunction) {
        this.activity = activity;
        this.folders = folders;
        this.emptyView = emptyView;
        this.folderFunction = folderFunction;
        // The copy is taken before any filtering. Entries the caller adds to its list later are
        // not in it and will not come back after a filter.
        allFolders = new ArrayList();
        allFolders.addAll(folders);
    }

    @NonNull
    @Override
    public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(Layout.item_folder, parent, false);
        return new FolderViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void filterFolders(String query) {
        // The query and each bucket name are lower-cased with the same default locale, so the
        // match ignores case. For example, the query "Cam" becomes "cam", which is found in
        // "camera" from "Camera".
        String lowerCase = query.toLowerCase(Locale.getDefault());
        folders.clear();
        // An empty query restores every folder and hides emptyView instead of matching all names
        // against "".
        if (lowerCase.isEmpty()) {
            folders.addAll(allFolders);
            this.emptyView.setVisibility(View.GONE);
        } else {
            for (FolderList list : (ArrayList<FolderList>) allFolders) {
                if (list.getBucketName().toLowerCase(Locale.getDefault()).contains(lowerCase)) {
                    emptyView.setVisibility(View.GONE);
                    folders.add(list);
                }
            }
            // emptyView is made visible only after the whole scan finds no match. Any single match
            // has already hidden it inside the loop.
            if (folders.isEmpty()) {
                this.emptyView.setVisibility(View.VISIBLE);
            }
        }
        // A full refresh is used because any number of rows may have appeared or gone.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull FolderViewHolder holder, int position) {
        holder.titleView.setText(((FolderList) folders.get(position)).getBucketName());
        holder.countView.setText(String.valueOf(((FolderList) folders.get(position)).getCount()));
        Log.e("ss", "onClick: " + ((FolderList) folders.get(position)).getCount());

        // The extras carry the bucket id, name and count of the entry at this position, plus
        // folderFunction unchanged, for FolderVideoActivity to read under these keys.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, FolderVideoActivity.class);
            intent.putExtra("id", ((FolderList) folders.get(position)).getBucketId());
            intent.putExtra("name", ((FolderList) folders.get(position)).getBucketName());
            intent.putExtra("count", ((FolderList) folders.get(position)).getCount());
            intent.putExtra("FolderFunction", folderFunction);
            activity.startActivity(intent);
        });

    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public static class FolderViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout thumbLayout;
        public TextView titleView;
        public TextView countView;

        public FolderViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbLayout = itemView.findViewById(IdRes.thumb);
            titleView = itemView.findViewById(IdRes.titleMain);
            countView = itemView.findViewById(IdRes.videoNumber);
        }
    }
}
