/*
 * Checks SelectTagActivity, which shows the tags from the "search_result" extra as checkbox chips
 * in tagsLayout under the "category" title. Checking a chip adds its tag to the static
 * MainActivity.selectedTags and unchecking removes it. Other screens such as GetTagsActivity and
 * SavedTagListActivity therefore see the same selection, and the count and tag text follow each
 * change. Chip states are set again from the shared list on resume, and copy, save and edit act
 * only on a non-empty selection. Leaving by back passes through the loaded interstitial.
 */
package com.velvirix.likesfollowers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SelectTagActivityTest {
    private ActivityController<SelectTagActivity> controller;
    private SelectTagActivity activity;

    @Before
    public void setUp() {
        // The static selection is emptied, so chip states and counts start from nothing.
        MainActivity.selectedTags.clear();
    }

    private void open(String... tags) {
        // The tags go in as a serializable ArrayList under "search_result", and "category" becomes
        // the action bar title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectTagActivity.class)
                .putExtra("search_result", new ArrayList<>(Arrays.asList(tags)))
                .putExtra("category", "Nature");
        // The controller is kept so a test can pause and resume the open screen.
        controller = Robolectric.buildActivity(SelectTagActivity.class, intent).setup();
        activity = controller.get();
    }

    private AppCompatCheckBox chip(int index) {
        // Chips are tagsLayout's children in the order the tags were passed, so index 0 is "#a".
        return (AppCompatCheckBox) activity.tagsLayout.getChildAt(index);
    }

    private String count() {
        return activity.selectedCountView.getText().toString();
    }

    @Test
    public void checkingAndUncheckingChipsChangesTheSharedSelection() {
        open("#a", "#b", "#c");
        assertEquals("Nature", activity.getSupportActionBar().getTitle());
        assertEquals(3, activity.tagsLayout.getChildCount());
        chip(0).performClick();
        chip(1).performClick();
        // Tags join the shared list in the order their chips are checked.
        assertEquals(Arrays.asList("#a", "#b"), MainActivity.selectedTags);
        assertEquals("2 Tags", count());
        assertEquals("#a #b", activity.selectedTagsView.getText().toString().trim());
        // A fresh GetTagsActivity also counts two tags, so the selection lives in the shared list
        // and not in this screen.
        GetTagsActivity getTags = Robolectric.buildActivity(GetTagsActivity.class).setup().get();
        assertEquals("2 Tags", getTags.selectedCountText.getText().toString());
        // Unchecking "#a" removes only that tag, leaving "#b" and a count of 1.
        chip(0).performClick();
        assertEquals(Arrays.asList("#b"), MainActivity.selectedTags);
        assertEquals("1 Tags", count());
        // Clear empties the shared list, resets the count to "0 Tags" and unchecks "#b", which was
        // still checked.
        activity.clearButton.performClick();
        assertTrue(MainActivity.selectedTags.isEmpty());
        assertEquals("0 Tags", count());
        assertFalse(chip(1).isChecked());
    }

    @Test
    public void chipsAreCheckedAgainFromTheSelectionOnReturn() {
        // "#b" is selected before the screen opens, so its chip starts checked and "#a"'s does
        // not.
        MainActivity.selectedTags.add("#b");
        open("#a", "#b");
        assertFalse(chip(0).isChecked());
        assertTrue(chip(1).isChecked());
        // The shared list is changed while the screen is open, as another screen would do; on
        // resume the chips and count must follow it.
        MainActivity.selectedTags.remove("#b");
        MainActivity.selectedTags.add("#a");
        controller.pause().resume();
        assertTrue(chip(0).isChecked());
        assertFalse(chip(1).isChecked());
        assertEquals("1 Tags", count());
    }

    @Test
    public void copyAndEditWorkOnTheSelection() {
        open("#a", "#b");
        // Only "#b" is checked, so copy puts just "#b" on the clipboard.
        chip(1).performClick();
        activity.copyButton.performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("#b", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        activity.editImage.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeleteTagsActivity.class.getName(), next.getComponent().getClassName());
        // Edit opens the editor in "main" mode, where it changes the shared selection directly.
        assertEquals("main", next.getStringExtra("from"));
    }

    @Test
    public void aSavedListShowsUnderYourTags() {
        open("#a", "#b");
        chip(0).performClick();
        chip(1).performClick();
        activity.saveListButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The empty name is refused with an error on the TextInputLayout; after a name is typed,
        // the next press saves and closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Please provid a name!", ((TextInputLayout) dialog.findViewById(R.id.textInputLayout)).getError().toString());
        ((EditText) dialog.findViewById(R.id.input)).setText("Mine");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        // The saved list is the single row of SavedTagListActivity, titled "Mine" with the two
        // tags joined by a space.
        SavedTagListActivity lists = Robolectric.buildActivity(SavedTagListActivity.class).setup().get();
        assertEquals(1, lists.tagsRecycler.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        View row = lists.tagsRecycler.getChildAt(0);
        assertEquals("Mine", ((TextView) row.findViewById(R.id.list_item_custom_tags_title)).getText().toString());
        assertEquals("#a #b", ((TextView) row.findViewById(R.id.list_item_custom_tags_tags)).getText().toString());
    }

    @Test
    public void withNothingSelectedCopySaveAndEditDoNothing() {
        open("#a");
        activity.copyButton.performClick();
        activity.saveListButton.performClick();
        activity.editImage.performClick();
        // With nothing selected, none of the three actions opened a dialog or started a screen.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backPassesThroughTheInterstitialAndClosesTheScreen() {
        open("#a");
        // The interstitial is already loaded by the time setup returns.
        assertTrue(activity.interstitialAd.isAdLoaded());
        activity.onBackPressed();
        // Back uses up the loaded ad and then finishes the screen.
        assertFalse(activity.interstitialAd.isAdLoaded());
        assertTrue(activity.isFinishing());
    }
}
