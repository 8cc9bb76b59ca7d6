/*
 * Exercises GetTagsActivity, which lists the twenty bundled categories in a three-column grid and
 * shows, counts and acts on the shared MainActivity.selectedTags. Each test seeds that static list
 * through open before the activity is built. Copy, save and edit act only on a non-empty
 * selection. Copy fills the clipboard and shows a dialog, save asks for a name and writes a user
 * list to TagDatabase, and edit opens DeleteTagsActivity with "from" set to "main". With nothing
 * selected, each of the three shows the same toast instead.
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

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.cache.TagDatabase;
import app.model.CategoryItem;

@RunWith(RobolectricTestRunner.class)
public class GetTagsActivityTest {
    @Before
    public void setUp() {
        // Clearing the static list first keeps tags from an earlier test out of the count.
        MainActivity.selectedTags.clear();
    }

    private GetTagsActivity open(String... selected) {
        // The count and tag text are checked straight after setup, so the selection has to be in
        // place before buildActivity runs.
        Collections.addAll(MainActivity.selectedTags, selected);
        return Robolectric.buildActivity(GetTagsActivity.class).setup().get();
    }

    @Test
    public void showsTheCategoriesInThreeColumnsAndTheSharedSelection() {
        GetTagsActivity activity = open("#a", "#b");
        assertEquals(20, activity.tagsRecyclerView.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) activity.tagsRecyclerView.getLayoutManager()).getSpanCount());
        // The count reads "<n> Tags", here 2, and the tag text joins the selection with spaces;
        // trim allows for spacing at the ends.
        assertEquals("2 Tags", activity.selectedCountText.getText().toString());
        assertEquals("#a #b", activity.selectedTagsText.getText().toString().trim());
        // Rows exist as child views only after the looper runs the layout pass.
        shadowOf(Looper.getMainLooper()).idle();
        // Child 3 is the fourth category, "Food/Drinks"; tapping it starts a screen with the
        // category name and its tag list, starting with "#food", as extras.
        activity.tagsRecyclerView.getChildAt(3).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("Food/Drinks", next.getStringExtra("category"));
        assertEquals("#food", next.getStringArrayListExtra("search_result").get(0));
    }

    @Test
    public void copyPutsTheSelectionOnTheClipboard() {
        GetTagsActivity activity = open("#a", "#b");
        activity.copyButton.performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("#a #b", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying also shows a dialog, which must still be open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void saveStoresANamedListAndRefusesAnEmptyName() {
        GetTagsActivity activity = open("#a", "#b");
        activity.saveListButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing save with an empty name sets the error on the TextInputLayout, and the dialog
        // stays open for another try.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Please provid a name!", ((TextInputLayout) dialog.findViewById(R.id.textInputLayout)).getError().toString());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.input)).setText("Trip");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        // A separate TagDatabase instance sees the row, so the list is written to the database
        // rather than kept in the activity.
        CategoryItem saved = new TagDatabase(activity).getUserCategories().get(0);
        assertEquals("Trip", saved.getName());
        // The stored tags are the selection joined with single spaces, so "#a" and "#b" give "#a
        // #b".
        assertEquals("#a #b", saved.getTags());
    }

    @Test
    public void editOpensTheEditorOnTheSharedSelection() {
        GetTagsActivity activity = open("#a");
        activity.editButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeleteTagsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("main", next.getStringExtra("from"));
    }

    @Test
    public void withNothingSelectedEachActionShowsAToast() {
        GetTagsActivity activity = open();
        assertEquals("0 Tags", activity.selectedCountText.getText().toString());
        // Each of the three actions is tried in turn; resetting the toast shadow first makes the
        // assert see the toast from this click rather than an earlier one.
        for (View action : new View[]{activity.copyButton, activity.saveListButton, activity.editButton}) {
            ShadowToast.reset();
            action.performClick();
            assertEquals("Not Selected any tag!", ShadowToast.getTextOfLatestToast());
        }
        // None of the three clicks opened a dialog or started a screen.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
