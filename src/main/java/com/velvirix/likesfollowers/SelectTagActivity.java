/*
 * Shows one category's tags as toggleable chips and keeps them in step with the shared selection
 * in MainActivity.selectedTags. The intent supplies the chip texts under "search_result" and the
 * category name. refreshTags rebuilds the chips, and restoreCheckedTags then checks those already
 * in the shared selection. Each check change updates the shared list and calls populateTags, which
 * recomputes selectedCount and the summary text from it. The selection can be copied, saved as a
 * new user list in TagDatabase, cleared, or edited in DeleteTagsActivity, and onResume rebuilds
 * the chips so that edits made elsewhere show on return.
 */
package com.velvirix.likesfollowers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import app.cache.TagDatabase;
import app.model.CategoryItem;

import java.util.ArrayList;
import java.util.Collections;

public class SelectTagActivity extends AppCompatActivity implements View.OnClickListener {
    public InterstitialAd interstitialAd;
    /**
     * Kept as a field so onResume can reload the interstitial with the same callbacks.
     */
    public InterstitialAdListener interstitialListener;
    public RelativeLayout adContainer;
    public AdView bannerAd;
    /**
     * Chips in the same order they were added to tagsLayout, so index j here is child j of the
     * layout. clearSelection relies on this order.
     */
    public ArrayList<AppCompatCheckBox> checkBoxes = new ArrayList<>();


    public TextView selectedCountView, selectedTagsView, categoryView;
    public FlexboxLayout tagsLayout;

    public Button copyButton, clearButton, saveListButton;
    public ImageView editImage;

    /**
     * Used as the toolbar title and the header text, and compared in clearSelection and
     * refreshTags. Must be non-null because equalsIgnoreCase is called on it.
     */
    public String category = "";
    public ArrayList<String> searchResults = new ArrayList<>();
    public TagDatabase database;
    /**
     * Follows the size of the shared selection, and gates copying, saving and editing.
     */
    public int selectedCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_tag);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        fb_ad();


        // Precondition: "search_result" must be present, because refreshTags iterates over it.
        searchResults = getIntent().getStringArrayListExtra("search_result");
        category = getIntent().getStringExtra("category");
        database = new TagDatabase(this);


        getSupportActionBar().setTitle(category);
        bindViews();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    public final void bindViews() {
        categoryView = findViewById(R.id.tag_selection_category_name);
        categoryView.setText(category);

        selectedTagsView = findViewById(R.id.tag_selection_txt_selected_hash_tags);
        selectedCountView = findViewById(R.id.tag_selection_txt_selected_hash_tags_number);
        editImage = findViewById(R.id.tag_selection_img_edit);
        tagsLayout = findViewById(R.id.tag_selection_flexi_layout);

        copyButton = findViewById(R.id.tag_selection_btn_copy_to_instagram);
        clearButton = findViewById(R.id.tag_selection_btn_clear_list);
        saveListButton = findViewById(R.id.tag_selection_btn_save_list);


        copyButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        saveListButton.setOnClickListener(this);
        editImage.setOnClickListener(this);

        // populate views
        selectedCount = MainActivity.selectedTags.size();
        // Shown as, for example, "3 Tags".
        selectedCountView.setText(selectedCount + " Tags");

        // With nothing selected the copy button only looks disabled. It still receives clicks, and
        // copyTagsToClipboard checks selectedCount itself.
        if (selectedCount == 0) {
            editImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_edit_disabled));
            copyButton.setBackground(ContextCompat.getDrawable(this, R.drawable.copy_to_insta_disabled));
            copyButton.setTextColor(ContextCompat.getColor(this, android.R.color.black));

        } else {
            editImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_edit));
            copyButton.setBackground(ContextCompat.getDrawable(this, R.drawable.gradient_button_bg));
            copyButton.setTextColor(ContextCompat.getColor(this, android.R.color.white));

        }


        // Builds the chips and restores their checks; onResume calls this again.
        refreshTags();
    }

    /**
     * Unchecking a chip fires its listener, which removes the tag from the shared list and
     * decrements the count. Child j and checkBoxes.get(j) are the same chip, so the second
     * setChecked(false) finds it already unchecked and fires nothing. Selected tags that have no
     * chip in this category stay selected.
     */
    public final void clearSelection() {

        if (category.equalsIgnoreCase("Most Popular Hashtags")) {

            for (int j = 0; j < tagsLayout.getChildCount(); j++) {
                AppCompatCheckBox checkBox = (AppCompatCheckBox) tagsLayout.getChildAt(j);
                checkBox.setChecked(false);
                checkBoxes.get(j).setChecked(false);

            }

        } else {

            for (int j = 0; j < tagsLayout.getChildCount(); j++) {
                AppCompatCheckBox checkBox = (AppCompatCheckBox) tagsLayout.getChildAt(j);
                checkBox.setChecked(false);
                checkBoxes.get(j).setChecked(false);

            }
        }

    }

    public final void saveList() {
        // Saving needs at least one selected tag.
        if (selectedCount != 0) {
            showSaveListDialog();
        }

    }

    public final void showSaveListDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Please Enter A List Name :");
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflates against the content root for layout parameters without attaching the view; the
        // dialog attaches it through setView.
        View view = inflater.inflate(R.layout.dialogue_save_list, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), false);
        TextInputEditText inputEditText = view.findViewById(R.id.input);
        TextInputLayout inputLayout = view.findViewById(R.id.textInputLayout);

        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        dialogBuilder.setView(view);

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        // Replace the positive button handler after show so an empty name keeps the dialog open
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(inputEditText.getText().toString().trim())) {
                    // The dialog stays open until a name is entered; a name of only spaces is rejected.
                    inputLayout.setError("Please provid a name!");
                } else {
                    // The name is stored trimmed, and is not checked against existing list names.
                    String str = inputEditText.getText().toString().trim();
                    alertDialog.dismiss();
                    saveTags(str);
                }


            }
        });
    }

    public void saveTags(String listName) {

        // Saves the displayed text trimmed, so " #a #b" is stored as "#a #b", the space-separated
        // form SavedTagActivity splits on.
        String selectedTags = selectedTagsView.getText().toString().trim();

        CategoryItem categoryItem = new CategoryItem();
        categoryItem.setName(listName);
        categoryItem.setUserDefined("1");
        categoryItem.setParent("0");
        categoryItem.setTags(selectedTags);

        database.insertCategory(categoryItem);
        Toast.makeText(this, "Saved!", Toast.LENGTH_SHORT).show();


    }

    public final void openTagEditor() {
        // Started without a result, so the return is handled by onResume's refreshTags, which
        // re-reads the shared selection. The "from" value "main" sets this caller apart from
        // SavedTagActivity.
        if (selectedCount != 0) {
            Intent intent = new Intent(this, DeleteTagsActivity.class);
            intent.putExtra("from", "main");
            startActivity(intent);
        }

    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tag_selection_btn_copy_to_instagram:
                copyTagsToClipboard();
                break;
            case R.id.tag_selection_btn_clear_list:
                clearSelection();
                break;
            case R.id.tag_selection_btn_save_list:
                saveList();
                break;
            case R.id.tag_selection_img_edit:
                openTagEditor();
                break;
            default:
                break;
        }
    }

    public final void copyTagsToClipboard() {


        if (selectedCount != 0) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Copies the summary text, trimmed of the leading space that populateTags adds.
            ClipData clip = ClipData.newPlainText("instadata", selectedTagsView.getText().toString().trim());
            clipboard.setPrimaryClip(clip);

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(getResources().getString(R.string.copy_dialog_title));
            dialogBuilder.setMessage(getResources().getString(R.string.copy_dialog_message));
            dialogBuilder.setCancelable(false);
            dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            dialogBuilder.show();
        }


    }

    /**
     * Recomputes the count from the shared list, resets the button look, and builds the text with
     * a space before each trimmed tag. For example, ["#a ", "#b"] becomes " #a #b", and an empty
     * list gives "".
     */
    public void populateTags() {

        selectedCount = MainActivity.selectedTags.size();
        selectedCountView.setText(selectedCount + " Tags");

        if (selectedCount == 0) {
            editImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_edit_disabled));
            copyButton.setBackground(getResources().getDrawable(R.drawable.copy_to_insta_disabled));
            copyButton.setTextColor(ContextCompat.getColor(this, android.R.color.black));

        } else {
            editImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_edit));
            copyButton.setBackground(getResources().getDrawable(R.drawable.gradient_button_bg));
            copyButton.setTextColor(ContextCompat.getColor(this, android.R.color.white));

        }


        String selectedTags = "";
        for (int i = 0; i < MainActivity.selectedTags.size(); i++) {
            selectedTags = selectedTags + " " + MainActivity.selectedTags.get(i).trim();
        }

        selectedTagsView.setText(selectedTags);

    }

    /**
     * Iterates over a copy because Collections.replaceAll writes into MainActivity.selectedTags.
     * Checking a chip also runs a listener that may add to it, and either change during a direct
     * iteration would throw ConcurrentModificationException.
     */
    public final void restoreCheckedTags() {
        ArrayList<String> selectedTags = new ArrayList<>();
        System.out.println("Size of Selected Tag Main List-->" + MainActivity.selectedTags.size());

        selectedTags.addAll(MainActivity.selectedTags);

        for (String tag : selectedTags) {
            System.out.println("Selected Tag-->" + tag);
            for (int i = 0; i < checkBoxes.size(); i++) {
                // Case-insensitive match, so "#Love" in the selection checks a chip labelled
                // "#love" and takes the chip's spelling, which its check listener adds and removes.
                if (tag.equalsIgnoreCase(String.valueOf(checkBoxes.get(i).getText()))) {
                    Collections.replaceAll(MainActivity.selectedTags, tag, String.valueOf(checkBoxes.get(i).getText()));
                    // On a fresh, unchecked chip this fires the listener. The tag is already
                    // present after replaceAll, so the listener only increments selectedCount and
                    // calls populateTags.
                    checkBoxes.get(i).setChecked(true);
                }
            }
        }


        // Resets selectedCount to the shared list's size, overriding the increments made by the
        // listeners.
        populateTags();

    }


    public final void refreshTags() {
        // Rebuilds from scratch, so every chip starts unchecked and restoreCheckedTags'
        // setChecked(true) always fires the listener.
        tagsLayout.removeAllViews();
        checkBoxes.clear();

        if (category.equalsIgnoreCase("Most Popular Hashtags")) {

            for (int j = 0; j < searchResults.size(); j++) {
                addTagCheckBox(searchResults.get(j));
            }

        } else {

            for (int j = 0; j < searchResults.size(); j++) {
                addTagCheckBox(searchResults.get(j));
            }
        }

        // Runs only after every chip exists, so each selected tag can find its chip.
        restoreCheckedTags();

    }


    /**
     * Builds one chip: a checkbox with a transparent button drawable and a selector background, so
     * the whole label acts as the toggle. It is added to both tagsLayout and checkBoxes.
     */
    public final void addTagCheckBox(String textValue) {

        // Create a checkbox
        AppCompatCheckBox checkBox = new AppCompatCheckBox(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(dpToPx(3), dpToPx(3), dpToPx(3), dpToPx(3));
        checkBox.setLayoutParams(layoutParams);
        checkBox.setClickable(true);
        checkBox.setPadding(dpToPx(8), dpToPx(5), dpToPx(8), dpToPx(5));
        checkBox.setGravity(Gravity.CENTER);
        checkBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        checkBox.setBackground(getResources().getDrawable(R.drawable.checkbox_selector));

        checkBox.setText(textValue);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    // Guards against adding the same text twice to the shared list.
                    if (!MainActivity.selectedTags.contains(buttonView.getText().toString())) {
                        MainActivity.selectedTags.add(buttonView.getText().toString());
                    }

                    editImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_edit));

                    // The count is adjusted here, but populateTags below overwrites it with the
                    // shared list's size.
                    selectedCount++;
                    selectedCountView.setText(selectedCount + " Tags");


                } else {

                    if (MainActivity.selectedTags.contains(buttonView.getText().toString())) {
                        // ArrayList.remove(Object) removes only the first equal entry.
                        MainActivity.selectedTags.remove(buttonView.getText().toString());
                    }

                    selectedCount--;
                    // With the last tag unchecked, the edit icon is shown disabled and the summary
                    // text is cleared.
                    if (selectedCount == 0) {
                        editImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_edit_disabled));
                        selectedTagsView.setText("");

                    }

                    selectedCountView.setText(selectedCount + " Tags");
                }

                // Recomputes the count and the summary from the shared list, so they stay correct
                // even when the increments above are off.
                populateTags();
            }
        });


        tagsLayout.addView(checkBox);
        checkBoxes.add(checkBox);
    }

    /**
     * Uses the system density and truncates the result: 3 dp at density 2.625 gives 7.875, which
     * becomes 7 px.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }


    public void fb_ad() {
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
        bannerAd = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAd);
        // The banner loads with no config or listener.
        bannerAd.loadAd();


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case 6:
                // Request code 6 re-applies the shared selection to the chips.
                restoreCheckedTags();
                break;
            default:
                break;
        }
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
        // Rebuilds the chips from the shared selection before requesting a fresh interstitial.
        refreshTags();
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
