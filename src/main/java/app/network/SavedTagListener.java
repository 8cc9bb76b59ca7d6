package app.network;

public interface SavedTagListener {
    /**
     * Called with the position of the tapped item.
     */
    void onItemClick(int position);
}
