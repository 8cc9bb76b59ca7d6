/*
 * Shows one saved tag list, which arrives as a CategoryItem in the intent extra "selected_tags",
 * and lets the user copy its tags, delete the list from TagDatabase, or edit the tags in
 * DeleteTagsActivity. onCreate loads the ads, reads the item, opens the database and then binds
 * the views, and bindViews needs tagEntry to be set already. The tags travel to the editor as the
 * selectedTags list under request code 6. When the editor reports "done", onActivityResult
 * rebuilds both that list and the displayed text. Leaving the screen shows a loaded interstitial
 * first, and dismissing it finishes the activity.
 */
package com.velvirix.likesfollowers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.cache.TagDatabase;
import app.model.CategoryItem;

import java.util.ArrayList;
import java.util.Collections;

public class SavedTagActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The list being shown: its name and tags fill the views, and deleteList uses its id as the
     * database key.
     */
    public CategoryItem tagEntry;

    public InterstitialAd interstitialAd;
    /**
     * Kept as a field so onResume can reload the interstitial with the same callbacks.
     */
    public InterstitialAdListener interstitialListener;
    public RelativeLayout adContainer;
    public AdView bannerAd;

    public TextView titleView, tagsView;
    public Button copyButton, deleteButton;
    public ImageView editImage;

    /**
     * The list's tags as separate strings, which are sent to the editor and replaced by its
     * result.
     */
    public ArrayList<String> selectedTags = new ArrayList<>();

    public TagDatabase database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_tag);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Saved Tag List");

        // fb_ad looks up the adfbView container, so it must run after setContentView.
        fb_ad();

        // Precondition: the caller must put a CategoryItem under "selected_tags", because
        // bindViews reads its tags and name straight away.
        tagEntry = (CategoryItem) getIntent().getSerializableExtra("selected_tags");

        database = new TagDatabase(this);

        bindViews();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow goes through onBackPressed, so the interstitial can show before the
        // screen closes.
        onBackPressed();
        return true;
    }


    public final void bindViews() {

        titleView = findViewById(R.id.textTagTitle);
        tagsView = findViewById(R.id.user_selected_tags_txt_tags);

        copyButton = findViewById(R.id.user_selected_tags_btn_copy_to_instagram);
        deleteButton = findViewById(R.id.user_selected_tags_btn_delete_list);
        editImage = findViewById(R.id.user_selected_tags_img_edit);

        copyButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        editImage.setOnClickListener(this);


        tagsView.setText(tagEntry.getTags());
        titleView.setText(tagEntry.getName());


        // Splits on single spaces, so "#a #b" gives ["#a", "#b"]. A leading space or a doubled
        // space yields an empty element, for example " #a" gives ["", "#a"].
        Collections.addAll(selectedTags, tagEntry.getTags().split(" "));


    }

    @Override
    public void onClick(View view) {

        // Dispatches on the id of the three views registered in bindViews; any other id is
        // ignored.
        switch (view.getId()) {
            case R.id.user_selected_tags_btn_copy_to_instagram:
                copyTagsToClipboard();
                break;
            case R.id.user_selected_tags_btn_delete_list:
                deleteList();
                break;
            case R.id.user_selected_tags_img_edit:
                openTagEditor();
                break;
            default:
                break;
        }

    }

    public final void copyTagsToClipboard() {

        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Copies the text as currently displayed, which may be an edited list rather than the
        // stored one. Trimming drops the leading space that updateSelectedTags adds.
        ClipData clip = ClipData.newPlainText("instadata", tagsView.getText().toString().trim());
        clipboard.setPrimaryClip(clip);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(getResources().getString(R.string.copy_dialog_title));
        dialogBuilder.setMessage(getResources().getString(R.string.copy_dialog_message));
        // Not cancelable, so only the OK button closes the dialog.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        dialogBuilder.show();


    }

    public final void deleteList() {
        // Only the database row is removed. SavedTagListActivity picks up the change because it
        // reloads its lists in onResume.
        database.deleteCategory(String.valueOf(tagEntry.getId()));
        Toast.makeText(this, "Deleted successfully!", Toast.LENGTH_SHORT).show();

        // May show the interstitial first, and its dismissal then calls finish.
        onBackPressed();
    }


    public final void openTagEditor() {
        Intent intent = new Intent(this, DeleteTagsActivity.class);
        intent.putExtra("selected_tags", selectedTags);
        // The "from" value "user_selection" sets this caller apart from SelectTagActivity, which
        // sends "main".
        intent.putExtra("from", "user_selection");
        // Request code 6 matches the case handled in onActivityResult.
        startActivityForResult(intent, 6);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case 6:
                // Expects the editor to return an Intent with a "status" string. Only "done"
                // (compared case-insensitively) applies the returned "selected_list".
                Bundle bundle = data.getExtras();
                String status = bundle.getString("status");
                // A separate local list is needed because updateSelectedTags clears the field
                // before copying. Passing the field itself would empty it before the copy loop
                // ran.
                ArrayList<String> selectedTags = new ArrayList<>();

                if (status.equalsIgnoreCase("done")) {
                    selectedTags.addAll(bundle.getStringArrayList("selected_list"));
                    updateSelectedTags(selectedTags);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies the list into the field and displays it with a space before each tag, so ["#a", "#b"]
     * shows " #a #b" and an empty list shows "". The edit changes only the field and the view, not
     * the database.
     */
    public final void updateSelectedTags(ArrayList<String> arrayList) {
        selectedTags.clear();
        String str = "";
        for (int i = 0; i < arrayList.size(); i++) {
            selectedTags.add(arrayList.get(i));
            str = str + " " + arrayList.get(i);
        }
        tagsView.setText(str);
    }


    public void fb_ad() {
        // The interstitial is loaded here and again in every onResume; onBackPressed shows it when
        // it is ready.
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
        interstitialListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Finishing here completes the back press that showed the ad.
                finish();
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
        // The banner is placed inside the adfbView container from the layout.
        bannerAd = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAd);
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // On a load error the banner view is set visible; the other banner callbacks do
                // nothing.
                bannerAd.setVisibility(View.VISIBLE);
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
        bannerAd.loadAd(
                bannerAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());


    }


    @Override
    public void onBackPressed() {
        // Shows the ad only when it is loaded and still valid; otherwise back behaves normally.
        if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
            interstitialAd.show();
        } else {
            super.onBackPressed();
        }

    }


    @Override
    public void onResume() {
        // Requests a fresh interstitial on every resume, including the first one right after
        // onCreate's load.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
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
