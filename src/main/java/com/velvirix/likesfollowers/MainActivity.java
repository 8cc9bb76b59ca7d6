/*
 * Runs the home screen of a hashtag tool: it lists root tag categories from the local TagDatabase
 * horizontally and turns typed input of one to three comma-separated terms into a Retrofit
 * SearchService call. Search results with more than eight related tags go to SelectTagActivity as
 * a string list, and so do a tapped category's space-split tags. Most navigation, sharing and
 * store actions are gated by a Facebook interstitial. Each entry point stores a code in
 * nextAction, then shows the ad if one is ready or else acts at once, and the ad listener replays
 * the code when the ad is dismissed.
 */
package com.velvirix.likesfollowers;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.cache.TagDatabase;
import app.model.CategoryItem;
import app.model.RelatedItem;
import app.model.SearchResponse;
import app.network.ApiClient;
import app.network.CategoryClickListener;
import app.network.SearchService;
import app.tags.adapter.HomeCategoryAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, CategoryClickListener {
    public InterstitialAd interstitialAd;
    public InterstitialAdListener interstitialAdListener;
    public AdView bannerAdView;
    public RecyclerView tagsRecycler;
    public static ArrayList<String> selectedTags = new ArrayList<String>();
    // Action to run once the interstitial ad is dismissed
    public int nextAction = 0;
    /**
     * Created in onCreate before bindViews and setupTagsRecycler, which both read it; it is the
     * only source of the category list.
     */
    public TagDatabase tagRepository;
    /**
     * Replaced wholesale in setupTagsRecycler by the repository's root categories, and the adapter
     * is built on that same list.
     */
    public ArrayList<CategoryItem> tagList = new ArrayList<>();
    public RecyclerView.Adapter tagsAdapter;
    public LinearLayout getTagsLayout, yourTagLayout;
    public TextView viewAllText;
    public ImageView searchIcon;
    public EditText searchEdit;
    public ProgressDialog progressDialog;

    public RelativeLayout adContainer;

    /**
     * Looks up the search and navigation views and wires them to this activity's onClick, so
     * setContentView and tagRepository must be set first. Each run also deletes the category keyed
     * "2" from the database, before setupTagsRecycler reads the root categories.
     */
    private void bindViews() {

        viewAllText = findViewById(R.id.tvviewall);
        tagRepository.deleteCategory("2");
        searchIcon = findViewById(R.id.main_img_search);
        searchEdit = findViewById(R.id.main_edt_search);
        getTagsLayout = findViewById(R.id.linearGetTags);
        yourTagLayout = findViewById(R.id.linearYourTag);

        searchIcon.setOnClickListener(this);
        getTagsLayout.setOnClickListener(this);
        yourTagLayout.setOnClickListener(this);

        // Pressing the keyboard's search key does the same as tapping the search icon in onClick;
        // returning true consumes that action, while any other action falls through to default
        // handling.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    validateQueryAndSearchForTags();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupFacebookAds();
        setSupportActionBar(findViewById(R.id.toolbar));

        tagRepository=new TagDatabase(this);

        bindViews();

        viewAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 4 tells the ad listener to open GetTagsActivity after the ad closes; with
                // no ready ad the screen opens immediately, so the user reaches it either way.
                nextAction = 4;
                if(interstitialAd!=null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()){
                    interstitialAd.show();
                } else {
                    openGetTags();
                }
            }
        });

        setupTagsRecycler();
    }

    /**
     * Strips every character that is not an ASCII letter or a space, using a regex compiled on
     * each call; for example "Hello_World99!" becomes "HelloWorld", and accented letters are
     * dropped as well. Case is kept, so callers lowercase first when they need to.
     */
    public static String getOnlyStrings(String s) {
        Pattern pattern = Pattern.compile("[^a-z A-Z]");
        Matcher matcher = pattern.matcher(s);
        return matcher.replaceAll("");
    }


    @Override
    public void onResume() {
        // The interstitial is reloaded every time the activity comes back, so a new ad can be
        // ready after one has been shown; the load config keeps its listener.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        super.onResume();
    }

    @Override
    public void onDestroy() {
        bannerAdView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * More apps and share go through the interstitial with codes 3 and 2, while privacy policy and
     * rating open directly without an ad.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.more: {
                nextAction = 3;
                if(interstitialAd!=null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()){
                    interstitialAd.show();
                } else {
                    openMoreApps();
                }
                return true;
            }
            case R.id.privacy_policy: {
                openPrivacyPolicy();
                return true;
            }
            case R.id.rate: {
                rateApp();
                return true;
            }
            case R.id.share: {
                nextAction = 2;
                if(interstitialAd!=null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()){
                    interstitialAd.show();
                } else {
                    shareApp();
                }
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Creates the interstitial and its listener, starts loading it, and adds a 50dp banner to the
     * adfbView container; the container lookup needs setContentView to have run already.
     */
    public void setupFacebookAds() {
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
        interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                if(nextAction == 2) {
                    shareApp();
                } else if(nextAction == 3) {
                    openMoreApps();
                } else if(nextAction == 4 || nextAction == 5) {
                    openGetTags();
                } else if(nextAction == 6) {
                    openSavedTags();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Interstitial ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Interstitial ad impression logged callback
            }
        };

        // The listener is attached only through a load config, here and in onResume.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        adContainer= findViewById(R.id.adfbView);
        bannerAdView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAdView);
        bannerAdView.loadAd();

    }

    @Override
    public void GetTagClicked(int pos, CategoryItem item) {

        ArrayList<String> arrlist=new ArrayList<>();

        Collections.addAll(arrlist, item.getTags().split(" "));

        Intent intent=new Intent(MainActivity.this,SelectTagActivity.class);

        intent.putExtra("search_result",arrlist);
        intent.putExtra("category",item.getName());
        openCategoryActivity(intent);
    }

    public void openCategoryActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * Collects the related-tag text of each search result in order and opens SelectTagActivity
     * with a fixed category title; the only caller passes lists with more than eight items.
     */
    public void getTagsAndShowSelectionActivity(ArrayList<RelatedItem> data) {
        ArrayList<String> arrlist=new ArrayList<>();

        for (int i=0;i<data.size();i++){
            arrlist.add(data.get(i).getRelated());
        }

        Intent intent=new Intent(MainActivity.this,SelectTagActivity.class);

        intent.putExtra("search_result",arrlist);
        intent.putExtra("category","Most Popular Hashtags");
        startActivity(intent);
    }

    /**
     * Uses the search field's window token, so it depends on bindViews having set searchEdit.
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    /**
     * All spaces are removed before the checks, so the length and digit tests see only the compact
     * text. For example "  ab c " becomes "abc" and is rejected as three characters or fewer, and
     * "12345" is rejected as digits only. Accepted text picks the search type by the number of
     * comma-separated parts.
     */
    public void validateQueryAndSearchForTags() {
        String query = searchEdit.getText().toString().trim();

        query = query.replaceAll(" ", "");

        if (TextUtils.isEmpty(query)) {
            searchEdit.setError(getResources().getString(R.string.error_search_query_empty));
        } else if (query.length() <= 3) {
            searchEdit.setError(getResources().getString(R.string.error_search_query_short));
        } else if (TextUtils.isDigitsOnly(query)) {
            searchEdit.setError(getResources().getString(R.string.error_search_query_number));
        } else {
            ArrayList<String> queries = new ArrayList<>();
            int searchType = 1;
            String name = "";

            // Comma input is split into at most three terms, each lowercased and cut to letters,
            // so "Travel,Food" gives type 2 with "travel" and "food". A trailing comma as in
            // "travel," splits into one part, and four or more parts keep only the first; both
            // fall through to a single-term search. A part made only of digits or symbols becomes
            // an empty term, e.g. "ab12,34" gives "ab" and "".
            if (query.contains(",")) {
                String[] subquery = query.split(",");
                if (subquery.length == 1) {
                    name = getOnlyStrings(subquery[0].toLowerCase());
                    name = name.replaceAll(" ", "");
                } else if(subquery.length == 2) {
                    name = getOnlyStrings(subquery[0].toLowerCase());
                    name = name.replaceAll(" ", "");
                    queries.add(0, name);
                    name = getOnlyStrings(subquery[1].toLowerCase());
                    name = name.replaceAll(" ", "");
                    queries.add(1, name);
                    searchType = 2;
                    searchTags(searchType, queries);
                    return;
                } else if(subquery.length == 3) {
                    name = getOnlyStrings(subquery[0].toLowerCase());
                    name = name.replaceAll(" ", "");
                    queries.add(0, name);
                    name = getOnlyStrings(subquery[1].toLowerCase());
                    name = name.replaceAll(" ", "");
                    queries.add(1, name);
                    name = getOnlyStrings(subquery[2].toLowerCase());
                    name = name.replaceAll(" ", "");
                    queries.add(2, name);
                    searchType = 3;
                    searchTags(searchType, queries);
                    return;
                } else  {
                    name = getOnlyStrings(subquery[0].toLowerCase());
                    name = name.replaceAll(" ", "");
                }
            } else {
                // Without commas the text is filtered to letters but not lowercased, so "Travel2"
                // searches "Travel".
                name = getOnlyStrings(query);
            }

            // Reached only for one-term input, since the two- and three-term branches return after
            // starting their own search.
            queries.add(0, name);
            searchTags(searchType, queries);
        }
    }

    /**
     * Shows a progress dialog, builds the Retrofit call matching searchType (1, 2 or 3 terms, read
     * from queries in order) and runs it asynchronously. Both callbacks dismiss the dialog stored
     * by showLoading before showing anything else.
     */
    public final void searchTags(int searchType, ArrayList<String> queries) {
        showLoading();
        SearchService searchService = ApiClient.getRetrofit().create(SearchService.class);

        Call<SearchResponse> call = null;
        if(searchType == 1) {   // single term search
            call = searchService.searchByTerm(queries.get(0));
        } else if(searchType == 2) {  // 2 term search
            call = searchService.searchByTwoTerms(queries.get(0), queries.get(1));
        } else if(searchType == 3) {  // 3 term search
            call = searchService.searchByThreeTerms(queries.get(0), queries.get(1), queries.get(2));
        }
        call.enqueue(new Callback<SearchResponse>() {
            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {

                Log.d("response>>", "success");
                SearchResponse data = response.body();
                // A missing or empty body counts as no result, and a body with one to eight
                // results is treated the same way; eight results show the error popup, while nine
                // open the selection screen.
                if(data==null || data.getResults().size()<=0){
                    progressDialog.dismiss();
                    showErrorPopup(getString(R.string.search_error_msg));
                }
                else{
                    System.out.println("Size Of Hastags-->"+data.getResults().size());

                    progressDialog.dismiss();
                    if(data.getResults().size()>8){
                        getTagsAndShowSelectionActivity(data.getResults());
                    }else {
                        showErrorPopup(getString(R.string.search_error_msg));

                    }

                }
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {
                Log.d("response>>", "failure");
                t.printStackTrace();
                progressDialog.dismiss();

                    showErrorPopup(getString(R.string.search_error_no_internet));


                Toast.makeText(MainActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends a plain-text share intent whose message ends in this app's store web link, built from
     * the package name.
     */
    public final void shareApp() {
        Intent i = new Intent();
        String appName = getString(R.string.app_name);
        String text = "Hey check out this amazing app " + appName + " at: http://play.google.com/store/apps/details?id=" + getPackageName() + "";
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, text);
        i.setType("text/plain");
        startActivity(i);
    }

    /**
     * Opens the store's market URI for this package, and NO_HISTORY keeps the store screen off the
     * back stack once it is left. If no app handles market URIs, the same page opens as a web
     * link.
     */
    public final void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Tries a market search for the publisher first. If no app handles market URIs, the fallback
     * opens this app's own store web page rather than a search, which is the only use of
     * appPackageName.
     */
    public final void openMoreApps() {
        final String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example Developer")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public final void openPrivacyPolicy() {
        Intent intent = new Intent(this, PrivacyPolicy.class);
        startActivity(intent);
    }

    public final void openSavedTags() {
        Intent intent = new Intent(this, SavedTagListActivity.class);
        startActivity(intent);
    }

    public final void openGetTags() {
        Intent intent = new Intent(this, GetTagsActivity.class);
        startActivity(intent);
    }

    /**
     * Handles the clicks wired in bindViews. Get tags and saved tags go through the interstitial
     * with codes 5 and 6, while the search icon hides the keyboard and runs the same validation as
     * the keyboard search key.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearGetTags:
                nextAction = 5;
                if(interstitialAd!=null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()){
                    interstitialAd.show();
                } else {
                    openGetTags();
                }
                break;
            case R.id.linearYourTag:
                nextAction = 6;
                if(interstitialAd!=null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()){
                    interstitialAd.show();
                } else {
                    openSavedTags();
                }
                break;
            case R.id.main_img_search:
                hideKeyboard();
                validateQueryAndSearchForTags();
                break;
        }

    }

    /**
     * The dialog cannot be cancelled, so only the OK button closes it; back presses and outside
     * taps do nothing.
     */
    public void showErrorPopup(String error) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Error");
        builder.setMessage(error);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.show();
    }

    /**
     * Creates a new dialog on each call and replaces the field, which the search callbacks later
     * dismiss.
     */
    public final void showLoading() {
        progressDialog = new ProgressDialog(this,R.style.AppCompatAlertDialogStyle);
        progressDialog.setMessage("loading...");
        progressDialog.show();
    }
    /**
     * Lays the categories out in a horizontal list. This activity is passed as the
     * CategoryClickListener, so its GetTagClicked override receives category taps.
     */
    public final void setupTagsRecycler() {
        tagsRecycler = findViewById(R.id.get_tags_recycler);
        tagsRecycler.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        tagsRecycler.setLayoutManager(layoutManager);
        tagsRecycler.setItemAnimator(new DefaultItemAnimator());

        // Clears the current list object first, then replaces the field with the repository's root
        // categories, which become the adapter's data.
        tagList.clear();

        tagList = tagRepository.getRootCategories();
        tagsAdapter = new HomeCategoryAdapter(this, tagList, this);
        tagsRecycler.setAdapter(tagsAdapter);

    }
}
