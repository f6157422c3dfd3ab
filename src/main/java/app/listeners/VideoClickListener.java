package app.listeners;

/**
 * Row callbacks of the video list adapters: a played video and a confirmed delete.
 */
public interface VideoClickListener {

    /**
     * position is the row's index in the list the adapter shows.
     */
    void onVideoClick(String videoPath, String duration, int position);

    void onDeleteClick(String videoPath, int position);
}
