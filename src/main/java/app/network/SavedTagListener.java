package app.network;

public interface SavedTagListener {
    /**
     * Called with the position of the removed item.
     */
    void onItemRemoved(int position);
}
