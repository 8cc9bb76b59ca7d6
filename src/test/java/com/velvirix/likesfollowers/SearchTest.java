/*
 * Runs MainActivity's hashtag search against a local SearchServer on a free port. The
 * "api.base.url" system property is pointed at that server, and ApiClient.retrofit is cleared so
 * the client is built again with that URL. A search sets searchEdit, presses searchIcon or the
 * keyboard search action, then waits for progressDialog to close. Good answers open
 * SelectTagActivity titled "Most Popular Hashtags". Bad queries set an error on the field, while
 * eight or fewer results or a failed call show a popup.
 */
package com.velvirix.likesfollowers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.network.ApiClient;
import local.SearchServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private SearchServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which baseUrl then reports.
        server = new SearchServer(0);
        System.setProperty("api.base.url", server.baseUrl());
        // Clearing the static client makes it be built again with the new base URL; otherwise one
        // made in an earlier test could still aim at that test's stopped server.
        ApiClient.retrofit = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Stops the server after each test so its port is released.
        server.stop();
    }

    private void search(String query) throws InterruptedException {
        activity.searchEdit.setText(query);
        activity.searchIcon.performClick();
        waitForAnswer();
    }

    private void waitForAnswer() throws InterruptedException {
        // Polls up to 1000 times at 10 ms, about ten seconds at most, idling the main looper each
        // time so the network callback can run and dismiss the dialog; it ends at once when no
        // dialog was shown.
        for (int i = 0; i < 1000 && activity.progressDialog != null && activity.progressDialog.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private ArrayList<String> shownTags() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectTagActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Most Popular Hashtags", next.getStringExtra("category"));
        return next.getStringArrayListExtra("search_result");
    }

    private String popupMessage() {
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        return ((TextView) popup.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void theSearchIconOpensTheServersTagsAsMostPopularHashtags() throws Exception {
        search("travel");
        ArrayList<String> tags = shownTags();
        // The count must equal the server's hashtags containing "travel", so every match is shown
        // and nothing is added.
        assertEquals(server.hashtags.stream().filter(tag -> tag.contains("travel")).count(), tags.size());
        assertEquals("#travel", tags.get(0));
    }

    @Test
    public void theKeyboardSearchSendsEachOfTwoOrThreeCommaParts() throws Exception {
        activity.searchEdit.setText("Love, Food");
        // The keyboard search action must run the same search as the icon.
        activity.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForAnswer();
        ArrayList<String> tags = shownTags();
        // "Love, Food" yields tags for both parts but not "#travel", so each comma part is
        // searched separately; the second search shows a third part is used too.
        assertTrue(tags.contains("#love") && tags.contains("#food") && !tags.contains("#travel"));
        search("love,food,travel");
        tags = shownTags();
        assertTrue(tags.contains("#love") && tags.contains("#food") && tags.contains("#travel"));
    }

    @Test
    public void anEmptyShortOrNumericQueryShowsItsErrorOnTheField() throws Exception {
        // Each case pairs a query with the error it must set: only blanks, spaced single letters,
        // and only digits.
        String[][] cases = {{"  ", activity.getString(R.string.error_search_query_empty)},
                {"a b c", activity.getString(R.string.error_search_query_short)},
                {"12345", activity.getString(R.string.error_search_query_number)}};
        for (String[] query : cases) {
            search(query[0]);
            assertEquals(query[1], activity.searchEdit.getError().toString());
        }
        // None of these queries reached the network step: no progress dialog was created and no
        // screen started.
        assertNull(activity.progressDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void eightResultsOrFewerShowTheErrorPopup() throws Exception {
        // Both queries return too few tags, so the same popup appears and nothing opens.
        search("qwertyuiop");
        assertEquals(activity.getString(R.string.search_error_msg), popupMessage());
        search("ootd");
        assertEquals(activity.getString(R.string.search_error_msg), popupMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFailedCallShowsTheNoInternetPopupAndAToast() throws Exception {
        // Stopping the server first makes the call fail, which must show the no-internet popup and
        // a toast.
        server.stop();
        search("travel");
        assertEquals(activity.getString(R.string.search_error_no_internet), popupMessage());
        assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
    }
}
