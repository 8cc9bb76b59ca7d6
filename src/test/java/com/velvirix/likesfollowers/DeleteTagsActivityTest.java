/*
 * Drives DeleteTagsActivity in the two modes chosen by its "from" extra. With "user_selection" it
 * edits the tags passed in "selected_tags" and answers through a result with code 6 and a "status"
 * of "done" or "cancel". When done, that result carries the remaining tags in "selected_list", and
 * MainActivity.selectedTags is left alone. With another value, here "main", each deletion acts
 * directly on the shared MainActivity.selectedTags, which later screens such as GetTagsActivity
 * then show.
 */
package com.velvirix.likesfollowers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DeleteTagsActivityTest {
    private DeleteTagsActivity activity;

    @Before
    public void setUp() {
        // selectedTags is a static list that outlives each activity, so it is emptied before each
        // test to keep one test's tags out of the next.
        MainActivity.selectedTags.clear();
    }

    private void open(String from, String... tags) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeleteTagsActivity.class).putExtra("from", from)
                .putStringArrayListExtra("selected_tags", new ArrayList<>(Arrays.asList(tags)));
        activity = Robolectric.buildActivity(DeleteTagsActivity.class, intent).setup().get();
        // Idling the main looper lets the RecyclerView lay out its rows, so getChildAt finds them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void deleteRow(int row) {
        // The row is the on-screen child index; deleting row 1 of "#a", "#b", "#c" removes "#b".
        activity.recyclerView.getChildAt(row).findViewById(R.id.list_item_selected_tags_img_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent result() {
        assertTrue(activity.isFinishing());
        // The activity finishes with result code 6, the same value SavedTagsTest uses as the
        // request and result code for this editor.
        assertEquals(6, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void forAUserListSaveReturnsDoneWithTheRemainingTags() {
        MainActivity.selectedTags.add("#x");
        open("user_selection", "#a", "#b", "#c");
        deleteRow(1);
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        activity.saveButton.performClick();
        assertEquals("done", result().getStringExtra("status"));
        assertEquals(Arrays.asList("#a", "#c"), result().getStringArrayListExtra("selected_list"));
        // The "#x" added before opening stays as it was, so editing a user list does not write to
        // the shared selection.
        assertEquals(Arrays.asList("#x"), MainActivity.selectedTags);
    }

    @Test
    public void forAUserListBackReturnsCancel() {
        open("user_selection", "#a");
        // Back in user mode also finishes with code 6, but with status "cancel".
        activity.onBackPressed();
        assertEquals("cancel", result().getStringExtra("status"));
    }

    @Test
    public void otherwiseItEditsTheSharedSelectionInPlace() {
        Collections.addAll(MainActivity.selectedTags, "#a", "#b");
        open("main");
        deleteRow(0);
        assertEquals(Arrays.asList("#b"), MainActivity.selectedTags);
        // A GetTagsActivity built afterwards reads the same static list, so it shows only the one
        // tag left.
        GetTagsActivity getTags = Robolectric.buildActivity(GetTagsActivity.class).setup().get();
        assertEquals("1 Tags", getTags.selectedCountText.getText().toString());
        assertEquals("#b", getTags.selectedTagsText.getText().toString().trim());
        // In this mode save sets no status to check; it only finishes the screen.
        activity.saveButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
