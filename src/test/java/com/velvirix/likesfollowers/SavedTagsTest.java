/*
 * Covers the saved-list screens backed by TagDatabase. SavedTagListActivity lists user lists or
 * shows an empty message, and SavedTagActivity shows one list passed as a serializable
 * CategoryItem under "selected_tags". From there the list can be copied, deleted or edited. Lists
 * are inserted straight into the database with save. Editing is checked by catching the start of
 * DeleteTagsActivity and feeding its results back by hand.
 */
package com.velvirix.likesfollowers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import app.cache.TagDatabase;
import app.model.CategoryItem;

@RunWith(RobolectricTestRunner.class)
public class SavedTagsTest {
    private TagDatabase database;

    @Before
    public void setUp() {
        // Each test opens its own handle on the application's database; lists inserted here are
        // what the activities later read.
        database = new TagDatabase(RuntimeEnvironment.getApplication());
    }

    /**
     * Inserts a user list with userDefined "1" and parent "0" and returns it as read back, so it
     * carries the id the database assigned. Taking the last entry relies on getUserCategories
     * returning rows in insertion order, which the list screen test also expects.
     */
    private CategoryItem save(String name, String tags) {
        CategoryItem item = new CategoryItem();
        item.setName(name);
        item.setUserDefined("1");
        item.setParent("0");
        item.setTags(tags);
        database.insertCategory(item);
        ArrayList<CategoryItem> lists = database.getUserCategories();
        return lists.get(lists.size() - 1);
    }

    private SavedTagActivity openList(CategoryItem item) {
        // The item goes in as a serializable extra, the same form tappingASavedListOpensIt reads
        // back from the list screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SavedTagActivity.class).putExtra("selected_tags", item);
        return Robolectric.buildActivity(SavedTagActivity.class, intent).setup().get();
    }

    @Test
    public void withoutSavedListsTheListScreenSaysSo() {
        SavedTagListActivity activity = Robolectric.buildActivity(SavedTagListActivity.class).setup().get();
        // With no lists, the message view is shown and the recycler is hidden.
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(View.GONE, activity.tagsRecycler.getVisibility());
        assertEquals("You do not have any saved list yet!", activity.emptyView.getText().toString());
    }

    @Test
    public void tappingASavedListOpensIt() {
        save("Trip", "#a #b");
        save("Food", "#c");
        SavedTagListActivity activity = Robolectric.buildActivity(SavedTagListActivity.class).setup().get();
        assertEquals(2, activity.tagsRecycler.getAdapter().getItemCount());
        // The recycler creates its row views only once the looper runs layout.
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 is the second insert, "Food", so rows follow insertion order.
        activity.tagsRecycler.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SavedTagActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Food", ((CategoryItem) next.getSerializableExtra("selected_tags")).getName());
    }

    @Test
    public void aSavedListShowsItsTitleAndTagsAndCopiesThem() {
        SavedTagActivity activity = openList(save("Trip", "#a #b"));
        assertEquals("Trip", activity.titleView.getText().toString());
        assertEquals("#a #b", activity.tagsView.getText().toString());
        // Copy puts the tag string on the clipboard exactly as stored.
        activity.copyButton.performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("#a #b", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void deleteRemovesTheListAndGoesBack() {
        // Another list is saved first so the test can show that delete removes only the opened
        // list.
        save("Keep", "#k");
        SavedTagActivity activity = openList(save("Trip", "#a #b"));
        activity.deleteButton.performClick();
        assertEquals("Deleted successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, database.getUserCategories().size());
        assertEquals("Keep", database.getUserCategories().get(0).getName());
        // After deleting, the screen finishes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editingShowsTheEditedTagsOnlyWhenDone() {
        SavedTagActivity activity = openList(save("Trip", "#a #b"));
        activity.editImage.performClick();
        ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
        // The editor is started for result with request code 6 in user_selection mode, with the
        // stored "#a #b" split on spaces into "#a" and "#b".
        assertEquals(6, editor.requestCode);
        assertEquals("user_selection", editor.intent.getStringExtra("from"));
        assertEquals(Arrays.asList("#a", "#b"), editor.intent.getStringArrayListExtra("selected_tags"));
        // A "cancel" status leaves the shown tags unchanged.
        shadowOf(activity).receiveResult(editor.intent, 6, new Intent().putExtra("status", "cancel"));
        assertEquals("#a #b", activity.tagsView.getText().toString());
        // A "done" status replaces them with "selected_list"; trim allows for spacing around "#b"
        // in the rejoined text.
        shadowOf(activity).receiveResult(editor.intent, 6, new Intent().putExtra("status", "done")
                .putStringArrayListExtra("selected_list", new ArrayList<>(Arrays.asList("#b"))));
        assertEquals("#b", activity.tagsView.getText().toString().trim());
    }
}
