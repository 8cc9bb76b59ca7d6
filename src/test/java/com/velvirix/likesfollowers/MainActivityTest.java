/*
 * Runs MainActivity under Robolectric to check the home screen: the search field, the twenty
 * categories with names and icons, a banner AdView in adContainer, and the taps and menu items
 * that lead elsewhere. The rate and more-apps items are tested with fake activities registered for
 * the "market" or web schemes, so each test decides which route the activity can resolve. The
 * entries to GetTagsActivity and SavedTagListActivity are checked with interstitialAd loaded, each
 * click using the ad up. One more click follows with no ad loaded.
 */
package com.velvirix.likesfollowers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // The static selection is cleared before the activity is built, so the shared list starts
        // empty.
        MainActivity.selectedTags.clear();
        // setup runs create, start and resume; the controller is kept so a test can pause and
        // resume this same activity later.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Lets the posted layout passes run, so tagsRecycler has child views to inspect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Registers a fake activity that accepts default VIEW intents for one scheme; for "market" its
     * component is viewer.market/viewer.Viewer.
     */
    private void handleViews(String scheme) throws Exception {
        ComponentName viewer = new ComponentName("viewer." + scheme, "viewer.Viewer");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        // The component is added to the package manager first, because the intent filter is
        // attached to an existing activity.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    @Test
    public void startShowsTheSearchTheCategoriesWithIconsAndABanner() {
        assertTrue(activity.getApplication() instanceof MyApplication);
        assertTrue(activity.searchEdit.isShown());
        assertEquals(20, activity.tagsRecycler.getAdapter().getItemCount());
        View first = activity.tagsRecycler.getChildAt(0);
        assertEquals("Popular", ((TextView) first.findViewById(R.id.list_get_tags_txt_cateogry_name)).getText().toString());
        // The first row must show an icon drawable next to its name.
        assertNotNull(((ImageView) first.findViewById(R.id.list_get_tags_img_category_icon)).getDrawable());
        // The banner must be the first child of adContainer.
        assertTrue(activity.adContainer.getChildAt(0) instanceof AdView);
    }

    @Test
    public void tappingAHomeCategoryOpensItsTags() {
        // Child 1 is the second category, whose tags start with "#family"; a home category tap
        // opens SelectTagActivity directly.
        activity.tagsRecycler.getChildAt(1).performClick();
        Intent next = nextStarted();
        assertEquals(SelectTagActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("People/Family/Friends", next.getStringExtra("category"));
        assertEquals("#family", next.getStringArrayListExtra("search_result").get(0));
    }

    @Test
    public void shareSendsPlainTextNamingTheApp() {
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent sent = nextStarted();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.app_name)));
    }

    @Test
    public void rateAndMoreAppsOpenTheStoreWhenThereIsOne() throws Exception {
        // checkActivities(true) makes startActivity throw for intents that nothing resolves, so
        // which URL gets started depends on the filters handleViews registered.
        shadowOf(activity.getApplication()).checkActivities(true);
        handleViews("market");
        shadowOf(activity).clickMenuItem(R.id.rate);
        // With a market handler present, rate starts a market details link for this package, and
        // more apps starts a market search by publisher.
        assertEquals("market://details?id=com.velvirix.likesfollowers", nextStarted().getDataString());
        shadowOf(activity).clickMenuItem(R.id.more);
        assertTrue(nextStarted().getDataString().startsWith("market://search?q=pub:"));
    }

    @Test
    public void rateAndMoreAppsFallBackToTheWebWithoutAStore() throws Exception {
        shadowOf(activity.getApplication()).checkActivities(true);
        // Only http and https are handled here, so the market intents cannot start and both items
        // fall back to web links: http for rate, https for more apps.
        handleViews("http");
        handleViews("https");
        shadowOf(activity).clickMenuItem(R.id.rate);
        assertEquals("http://play.google.com/store/apps/details?id=com.velvirix.likesfollowers", nextStarted().getDataString());
        shadowOf(activity).clickMenuItem(R.id.more);
        // The more-apps fallback opens this package's details page over https rather than a
        // publisher search.
        assertEquals("https://play.google.com/store/apps/details?id=com.velvirix.likesfollowers", nextStarted().getDataString());
    }

    @Test
    public void privacyPolicyShowsTheBundledPage() throws Exception {
        shadowOf(activity).clickMenuItem(R.id.privacy_policy);
        Intent next = nextStarted();
        assertEquals(PrivacyPolicy.class.getName(), next.getComponent().getClassName());
        // The started intent is fed to a real PrivacyPolicy so its WebView can be inspected.
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class, next).setup().get();
        assertEquals("file:///android_asset/privacy.html", shadowOf(policy.webView).getLastLoadedUrl());
        // read() returns -1 at the end of a stream, so a positive first byte shows privacy.html
        // opens and has content.
        assertTrue(policy.getAssets().open("privacy.html").read() > 0);
    }

    @Test
    public void entriesPassThroughTheInterstitialWhenOneIsLoadedElseOpenAtOnce() {
        // Parallel arrays: clicking entries[i] must open screens[i].
        View[] entries = {activity.viewAllText, activity.getTagsLayout, activity.yourTagLayout};
        Class<?>[] screens = {GetTagsActivity.class, GetTagsActivity.class, SavedTagListActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // Each pass pauses and resumes first and then expects a loaded ad, so resuming is what
            // readies an interstitial after the previous click used it.
            controller.pause().resume();
            assertTrue(activity.interstitialAd.isAdLoaded());
            entries[i].performClick();
            // The click uses up the loaded ad and still starts the target screen.
            assertFalse(activity.interstitialAd.isAdLoaded());
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        // After the loop no ad is loaded, and the entry opens SavedTagListActivity at once.
        activity.yourTagLayout.performClick();
        assertEquals(SavedTagListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
