/*
 * Shows the root categories from TagDatabase in a grid and opens SelectTagActivity with a tapped
 * category's hashtags. The chosen hashtags live in the static MainActivity.selectedTags, which
 * other screens change; populateTags joins them into the on-screen text and enables or greys out
 * the buttons according to the count. Copying and saving both read that displayed text, not the
 * list itself. Each onResume clears locks, reloads the categories and restores the grid scroll
 * position saved in onPause, so changes made on other screens appear on return.
 */
package com.velvirix.likesfollowers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.cache.TagDatabase;
import app.model.CategoryItem;
import app.network.CategoryClickListener;
import app.tags.adapter.CategoryAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Shows the root categories in a three-column grid with the hashtags collected in
 * MainActivity.selectedTags. The selected hashtags can be copied, saved as a user list or
 * edited.
 */
public class GetTagsActivity extends AppCompatActivity implements View.OnClickListener, CategoryClickListener {

    public ArrayList<CategoryItem> tags = new ArrayList<>();
    public RecyclerView.Adapter tagAdapter;
    public GridLayoutManager gridLayoutManager;
    public RecyclerView tagsRecyclerView;
    public TextView selectedTagsText, selectedCountText;
    public ImageView editButton;
    public Button copyButton, saveListButton;
    /**
     * Count at the last populateTags call; the copy, save and edit actions check it, not the live
     * list.
     */
    public int selectedCount = 0;
    public TagDatabase tagRepository;
    /**
     * Grid scroll state saved in onPause and applied again in onResume.
     */
    public Parcelable layoutState;

    public AdView adView;
    public RelativeLayout adContainer;

    @Override
    public void GetTagClicked(int pos, CategoryItem data) {
        // A local list that shadows the tags field. Splitting on a single space turns "#a #b" into
        // two entries; two spaces in a row would add an empty string.
        ArrayList<String> tags = new ArrayList<>();
        Collections.addAll(tags, data.getTags().split(" "));
        Intent intent = new Intent(GetTagsActivity.this, SelectTagActivity.class);
        intent.putExtra("search_result", tags);
        intent.putExtra("category", data.getName());
        openCategoryActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_tags);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Get Tags");

        fb_ad();

        // Created before setupViews, which calls refreshTags and needs the repository to load the
        // categories.
        tagRepository = new TagDatabase(this);
        tagRepository.clearLocks();
        // onResume follows right after, so the categories are loaded a second time on first start.
        setupViews();
    }

    public void fb_ad() {
        adContainer = findViewById(R.id.adfbView);
        adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();
    }

    public final void setupViews() {
        tagsRecyclerView = findViewById(R.id.get_tags_recycler);
        tagsRecyclerView.setHasFixedSize(true);
        gridLayoutManager = new GridLayoutManager(this, 3);
        tagsRecyclerView.setLayoutManager(gridLayoutManager);
        tagsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        selectedTagsText = findViewById(R.id.get_tags_txt_selected_hash_tags);
        selectedCountText = findViewById(R.id.get_tags_txt_selected_hash_tags_number);
        editButton = findViewById(R.id.get_tags_img_edit);
        copyButton = findViewById(R.id.get_tags_btn_copy_to_instagram);
        saveListButton = findViewById(R.id.get_tags_btn_save_list);
        copyButton.setOnClickListener(this);
        saveListButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        // The text and count views must already be found here, because refreshTags ends in
        // populateTags, which writes into them.
        refreshTags();
        selectedCount = MainActivity.selectedTags.size();
        selectedCountText.setText(selectedCount + " Tags");
        if (selectedCount == 0) {
            editButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_edit_disabled));
            copyButton.setBackground(getResources().getDrawable(R.drawable.copy_to_insta_disabled));
            copyButton.setTextColor(ContextCompat.getColor(this, android.R.color.black));
            saveListButton.setBackground(getResources().getDrawable(R.drawable.copy_to_insta_disabled));
            saveListButton.setTextColor(ContextCompat.getColor(this, android.R.color.black));
        } else {
            editButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_edit));
            copyButton.setBackground(getResources().getDrawable(R.drawable.gradient_button_bg));
            copyButton.setTextColor(ContextCompat.getColor(this, android.R.color.white));
            saveListButton.setBackground(getResources().getDrawable(R.drawable.gradient_button_bg));
            saveListButton.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        }
    }

    @Override
    public void onClick(View view) {
        // Only the edit, copy and save views register this listener, so the default case just
        // ignores anything else.
        switch (view.getId()) {
            case R.id.get_tags_img_edit:
                editTags();
                return;
            case R.id.get_tags_btn_copy_to_instagram:
                copyTagsToClipboard();
                return;
            case R.id.get_tags_btn_save_list:
                saveList();
                return;
            default:
                return;
        }
    }

    public final void copyTagsToClipboard() {
        // A count of zero means no tags are selected, so nothing is copied.
        if (selectedCount != 0) {
            // Trimming drops the leading space populateTags puts before the first tag.
            CharSequence str = selectedTagsText.getText().toString().trim();
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("instadata", str);
            clipboard.setPrimaryClip(clip);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.copy_dialog_title));
            builder.setMessage(getResources().getString(R.string.copy_dialog_message));
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            });
            builder.show();
        } else {
            Toast.makeText(this, "Not Selected any tag!", Toast.LENGTH_SHORT).show();
        }
    }

    public final void saveList() {
        if (selectedCount != 0) {
            showSaveListDialog();
        } else {
            Toast.makeText(this, "Not Selected any tag!", Toast.LENGTH_SHORT).show();
        }
    }

    public final void editTags() {
        // Editing an empty list would open an empty screen, so it is blocked with a toast.
        if (selectedCount != 0) {
            Intent intent = new Intent(GetTagsActivity.this, DeleteTagsActivity.class);
            // "main" makes DeleteTagsActivity edit MainActivity.selectedTags in place. No
            // result is awaited; onResume reloads the count and text instead.
            intent.putExtra("from", "main");
            startActivity(intent);
        } else {
            Toast.makeText(this, "Not Selected any tag!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds the count, the button styles and the joined text from
     * MainActivity.selectedTags.
     */
    public final void populateTags() {
        selectedCount = MainActivity.selectedTags.size();
        selectedCountText.setText(selectedCount + " Tags");
        if (selectedCount == 0) {
            editButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_edit_disabled));
            copyButton.setBackground(getResources().getDrawable(R.drawable.copy_to_insta_disabled));
            copyButton.setTextColor(ContextCompat.getColor(this, android.R.color.black));
            saveListButton.setBackground(getResources().getDrawable(R.drawable.copy_to_insta_disabled));
            saveListButton.setTextColor(ContextCompat.getColor(this, android.R.color.black));
        } else {
            editButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_edit));
            copyButton.setBackground(getResources().getDrawable(R.drawable.gradient_button_bg));
            copyButton.setTextColor(ContextCompat.getColor(this, android.R.color.white));
            saveListButton.setBackground(getResources().getDrawable(R.drawable.gradient_button_bg));
            saveListButton.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        }
        // Each tag is trimmed and preceded by one space: ["#a ", "#b"] gives " #a #b". An empty
        // list leaves the text empty.
        String temp = "";
        for (int i = 0; i < MainActivity.selectedTags.size(); i++) {
            temp = temp + " " + MainActivity.selectedTags.get(i).trim();
        }

        selectedTagsText.setText(temp);
    }

    public final void refreshTags() {
        // Empties the old list before the field points at a freshly loaded one; a new adapter is
        // then attached, which is why the scroll position is saved and restored around it.
        tags.clear();
        tags = tagRepository.getRootCategories();
        tagAdapter = new CategoryAdapter(this, tags, this);
        tagsRecyclerView.setAdapter(tagAdapter);
        populateTags();
    }

    @Override
    public void onResume() {
        tagRepository.clearLocks();
        refreshTags();
        // restore the scroll position saved in onPause
        if (tagsRecyclerView != null) {
            // Applied after refreshTags set the new adapter, so the saved position is used on the
            // freshly loaded grid.
            tagsRecyclerView.getLayoutManager().onRestoreInstanceState(layoutState);
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (tagsRecyclerView != null) {
            // Saved here because the next onResume replaces the adapter.
            layoutState = tagsRecyclerView.getLayoutManager().onSaveInstanceState();
        }
        super.onPause();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public final void showSaveListDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Please Enter A List Name :");
        LayoutInflater inflater = LayoutInflater.from(this);
        // The content's first child is passed only for layout parameters; attachToRoot is false,
        // and setView adds the view to the dialog.
        final View v = inflater.inflate(R.layout.dialogue_save_list, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), false);
        final TextInputEditText input = v.findViewById(R.id.input);
        final TextInputLayout inputLayout = v.findViewById(R.id.textInputLayout);
        builder.setCancelable(false);
        // The empty listener still makes the builder create a Save button, which getButton needs
        // to find after show().
        builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.setView(v);
        AlertDialog dialog = builder.create();
        dialog.show();
        // replaced after show() so the dialog stays open when the name is empty
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                // A name that is empty once trimmed is rejected.
                if (TextUtils.isEmpty(input.getText().toString().trim())) {
                    inputLayout.setError("Please provid a name!");
                    return;
                }
                String name = input.getText().toString().trim();
                // Dismissed before saving, so the toast from saveTags shows after the dialog has
                // closed.
                dialog.dismiss();
                saveTags(name);
            }
        });
    }

    public void saveTags(String name) {
        // Saves the space-joined text shown on screen, such as "#a #b", not the list items
        // themselves.
        String tags = selectedTagsText.getText().toString().trim();
        CategoryItem item = new CategoryItem();
        item.setName(name);
        // Stored as a user-defined item under parent "0", with the name as typed after trimming;
        // no duplicate names are checked here.
        item.setUserDefined("1");
        item.setParent("0");
        item.setTags(tags);
        tagRepository.insertCategory(item);
        Toast.makeText(this, "Saved!", Toast.LENGTH_SHORT).show();
    }

    public void openCategoryActivity(Intent intent) {
        // The result is not awaited; onResume reloads the categories and selected tags once this
        // screen comes back.
        startActivity(intent);
    }
}
