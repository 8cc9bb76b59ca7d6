/*
 * Callback reporting a chosen entry's position and its string value.
 */
package app.network;

public interface SelectedTagListener {
    void onEntryChosen(int position, String value);
}
