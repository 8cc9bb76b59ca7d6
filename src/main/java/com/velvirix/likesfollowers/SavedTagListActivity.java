/*
 * Lists the user's saved tag lists from TagDatabase and opens SavedTagActivity for the tapped
 * entry. setupRecycler loads the lists during onCreate, and onResume loads them again on every
 * return, so a list deleted in SavedTagActivity is gone when the user comes back. Each load shows
 * either the RecyclerView with a new adapter or an empty-state message, depending on whether the
 * database returned any rows. Banner and interstitial ads are set up in onCreate and released in
 * onDestroy.
 */
package com.velvirix.likesfollowers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.tags.adapter.SavedTagsAdapter;
import app.cache.TagDatabase;
import app.network.SavedTagListener;
import app.model.CategoryItem;

import java.util.ArrayList;

public class SavedTagListActivity extends AppCompatActivity implements SavedTagListener {

    public TagDatabase database;

    public RecyclerView tagsRecycler;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Replaced with a new adapter each time a load returns rows.
     */
    public RecyclerView.Adapter adapter;
    public TextView emptyView;
    public InterstitialAd interstitialAd;
    public RelativeLayout adContainer;
    public AdView bannerAd;

    /**
     * Holds the loaded rows; positions given to onItemClick index into this list.
     */
    public ArrayList<CategoryItem> savedLists = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_tag_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Saved Tag List");

        fb_ad();
        database = new TagDatabase(this);
        setupRecycler();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onItemClick(int position) {

        Intent intent = new Intent(this, SavedTagActivity.class);
        intent.putExtra("selected_tags", savedLists.get(position));
        startActivity(intent);

    }

    public final void setupRecycler() {
        tagsRecycler = findViewById(R.id.user_custom_tags_recyclerview);
        // Tells the RecyclerView that adapter changes do not alter its own size, which lets it
        // skip a relayout.
        tagsRecycler.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        tagsRecycler.setLayoutManager(layoutManager);
        tagsRecycler.setItemAnimator(new DefaultItemAnimator());
        emptyView = findViewById(R.id.empty_view);

        // This is the first load. The onResume that follows onCreate queries the database again.
        loadLists();

    }

    public final void loadLists() {

        savedLists.clear();
        // The field now points to the list returned by the database, so the clear above affects
        // only the previous list object.
        savedLists = database.getUserCategories();

        // The recycler and the empty message swap visibility with each result.
        if (savedLists.size() > 0) {
            tagsRecycler.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // Passes this activity as the SavedTagListener, so taps arrive at onItemClick.
            adapter = new SavedTagsAdapter(savedLists, this);
            tagsRecycler.setAdapter(adapter);
        } else {
            tagsRecycler.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);

            // Shown when the database returns no user lists.
            emptyView.setText("You do not have any saved list yet!");

        }


    }


    public void fb_ad() {
        // The interstitial's callbacks are all empty on this screen; the banner goes into the
        // adfbView container.
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
        InterstitialAdListener interstitialListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {


            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialListener)
                        .build());


        adContainer = findViewById(R.id.adfbView);
        bannerAd = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAd);
        // The banner loads with no config or listener.
        bannerAd.loadAd();


    }


    @Override
    public void onResume() {
        // Reloads on every return, so lists deleted or added elsewhere show up without restarting
        // the screen.
        loadLists();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Releases both ad views before the activity is torn down.
        bannerAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
