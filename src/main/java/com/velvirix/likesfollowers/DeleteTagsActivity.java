/*
 * Lets the user delete hashtags from one of two lists, chosen by the "from" extra: the list passed
 * in the intent for "user_selection", or the shared static MainActivity.selectedTags for any other
 * value. The adapter and onEntryChosen work on the same list object, so each tap removes the entry
 * from that list directly. A result, code 6 with a "status" extra, is set only in "user_selection"
 * mode; otherwise the screen just closes.
 */
package com.velvirix.likesfollowers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.network.SelectedTagListener;
import app.tags.adapter.SelectedTagsAdapter;

import java.util.ArrayList;

/**
 * Lists the selected hashtags so they can be removed. In "user_selection" mode it edits the list
 * passed in the intent and returns it as a result. Otherwise it edits
 * MainActivity.selectedTags directly.
 */
public class DeleteTagsActivity extends AppCompatActivity implements SelectedTagListener, View.OnClickListener {

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView.Adapter adapter;
    public String fromSource;
    /**
     * Replaced by the intent's list only in "user_selection" mode, and read only in that mode.
     */
    public ArrayList<String> selectedTags = new ArrayList<>();
    public Button saveButton;

    public AdView adView;
    public RelativeLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_tags);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle("Selected Hashtags");

        // Must run after setContentView, since it looks up the ad container; onDestroy releases
        // the banner created here.
        fb_ad();

        // The "from" extra must be present, because every mode check in this class calls
        // equalsIgnoreCase on it.
        fromSource = getIntent().getStringExtra("from");

        if (fromSource.equalsIgnoreCase("user_selection")) {
            selectedTags = getIntent().getStringArrayListExtra("selected_tags");
        }

        setupRecyclerView();
    }


    public void fb_ad() {
        adContainer = findViewById(R.id.adfbView);
        adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onEntryChosen(int index, String tag) {
        // Picks the same list the adapter was built with, so the removal and the display stay in
        // step. notifyItemRangeChanged rebinds the rows after the gap so their positions match
        // again: removing index 1 of four tags moves the old rows 2 and 3 to 1 and 2.
        ArrayList<String> data = fromSource.equalsIgnoreCase("user_selection") ? selectedTags : MainActivity.selectedTags;
        data.remove(index);
        adapter.notifyItemRemoved(index);
        adapter.notifyItemRangeChanged(index, adapter.getItemCount());
    }

    public final void setupRecyclerView() {
        saveButton = findViewById(R.id.edit_tags_btn_save);
        recyclerView = findViewById(R.id.edit_tags_recyclerview);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives the same list object that onEntryChosen later removes from.
        adapter = fromSource.equalsIgnoreCase("user_selection") ?
                new SelectedTagsAdapter(selectedTags, this) :
                new SelectedTagsAdapter(MainActivity.selectedTags, this);
        recyclerView.setAdapter(adapter);
        saveButton.setOnClickListener(this);
    }

    public final void cancelSelection() {
        final Bundle b = new Bundle();
        b.putString("status", "cancel");
        final Intent intent = new Intent();
        intent.putExtras(b);
        // Cancel and confirm both use result code 6; the caller tells them apart by "status", and
        // only "done" carries "selected_list".
        setResult(6, intent);
        finish();
    }

    public final void confirmSelection() {
        final Bundle b = new Bundle();
        b.putString("status", "done");
        // Holds the intent's list minus every entry removed on this screen.
        b.putStringArrayList("selected_list", selectedTags);
        final Intent intent = new Intent();
        intent.putExtras(b);
        setResult(6, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // In "user_selection" mode, back reports a cancel without the edited list; in the other
        // mode the removals have already changed MainActivity.selectedTags.
        if (fromSource.equalsIgnoreCase("user_selection")) {
            cancelSelection();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View view) {
        if (fromSource.equalsIgnoreCase("user_selection")) {
            confirmSelection();
        } else {
            // Outside "user_selection" there is no result to return, so Save just closes the
            // screen.
            onBackPressed();
        }
    }
}
