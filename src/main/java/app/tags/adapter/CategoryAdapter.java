/*
 * Shows a list of CategoryItem entries as rows built from item_category, each with the item's name
 * and an icon picked by matching that name against a fixed set of category names.
 * onCreateViewHolder inflates a row and the holder looks up its two child views once.
 * onBindViewHolder fills those views for a position and sets a click handler that passes the
 * position and item to the CategoryClickListener. The adapter keeps the caller's list by
 * reference, not a copy, so the row count and each row's contents come from whatever that list
 * holds at bind time.
 */
package app.tags.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvirix.likesfollowers.R;

import app.model.CategoryItem;
import app.network.CategoryClickListener;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    /**
     * Caller's list, used directly: its size is the row count and its order fixes each row's
     * position.
     */
    public final ArrayList<CategoryItem> categories;
    public final CategoryClickListener listener;
    /**
     * Context handed to Glide.with, which scopes every icon load in this adapter to it.
     */
    public final Context context;

    public CategoryAdapter(Context context, ArrayList<CategoryItem> categories, CategoryClickListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating from the parent's context gives the row the theme and resources of the
        // RecyclerView that shows it.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the layout params from the XML take effect.
        View view = layoutInflater.inflate(R.layout.item_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        // Set on every bind, so a recycled row replaces the handler for its old item with one for
        // the current item and position.
        holder.bindClickListener(categories.get(position), position, listener);
        TextView name = holder.nameView;
        ImageView icon = holder.iconView;
        name.setText(categories.get(position).getName());

        // Pick the icon matching the category name, ignoring case
        String categoryName = categories.get(position).getName();
        // Names are matched ignoring case, so "popular" and "POPULAR" get the same icon. A name
        // with no match clears the icon, so a recycled row keeps none of the category it showed
        // before.
        if (categoryName.equalsIgnoreCase("Popular")) {
            // Each branch loads a bundled drawable into the row's ImageView; Glide.into on a view
            // first drops any request still pending for it, so a fast-recycled row cannot show a
            // late icon from its earlier item.
            Glide.with(context).load(R.drawable.ic_popular).into(icon);
        } else if (categoryName.equalsIgnoreCase("People/Family/Friends")) {
            Glide.with(context).load(R.drawable.ic_people_friends).into(icon);
        } else if (categoryName.equalsIgnoreCase("Social/Emotion/Love")) {
            Glide.with(context).load(R.drawable.ic_social_emotional).into(icon);
        } else if (categoryName.equalsIgnoreCase("Food/Drinks")) {
            Glide.with(context).load(R.drawable.ic_food_drinks).into(icon);
        } else if (categoryName.equalsIgnoreCase("Quotes")) {
            Glide.with(context).load(R.drawable.ic_quotes).into(icon);
        } else if (categoryName.equalsIgnoreCase("Nature")) {
            Glide.with(context).load(R.drawable.ic_nature).into(icon);
        } else if (categoryName.equalsIgnoreCase("Seasons/Weather")) {
            Glide.with(context).load(R.drawable.ic_seasons).into(icon);
        } else if (categoryName.equalsIgnoreCase("Animals/Pets")) {
            Glide.with(context).load(R.drawable.ic_animal_pets).into(icon);
        } else if (categoryName.equalsIgnoreCase("Party")) {
            Glide.with(context).load(R.drawable.ic_party).into(icon);
        } else if (categoryName.equalsIgnoreCase("Halloween")) {
            Glide.with(context).load(R.drawable.ic_halloween).into(icon);
        } else if (categoryName.equalsIgnoreCase("Christmas")) {
            Glide.with(context).load(R.drawable.ic_christmas).into(icon);
        } else if (categoryName.equalsIgnoreCase("New Year")) {
            Glide.with(context).load(R.drawable.ic_new_year).into(icon);
        } else if (categoryName.equalsIgnoreCase("Eid")) {
            Glide.with(context).load(R.drawable.ic_eid).into(icon);
        } else if (categoryName.equalsIgnoreCase("Health/Fitness")) {
            Glide.with(context).load(R.drawable.ic_health_fitness).into(icon);
        } else if (categoryName.equalsIgnoreCase("Sports")) {
            Glide.with(context).load(R.drawable.ic_sports).into(icon);
        } else if (categoryName.equalsIgnoreCase("Cars/Moto./Transportation")) {
            // The whole string must match, punctuation included: "cars/moto./transportation"
            // matches, but "Cars/Moto/Transportation" without the period falls through to the
            // final else and gets no icon.
            Glide.with(context).load(R.drawable.ic_cars).into(icon);
        } else if (categoryName.equalsIgnoreCase("Funny")) {
            Glide.with(context).load(R.drawable.ic_funny).into(icon);
        } else if (categoryName.equalsIgnoreCase("School")) {
            Glide.with(context).load(R.drawable.ic_school).into(icon);
        } else if (categoryName.equalsIgnoreCase("Work")) {
            Glide.with(context).load(R.drawable.ic_work).into(icon);
        } else if (categoryName.equalsIgnoreCase("Popular Cities/Countries")) {
            // Tested after "Popular", but equalsIgnoreCase compares whole strings, so "Popular
            // Cities/Countries" never matches the earlier "Popular" branch and reaches this one.
            Glide.with(context).load(R.drawable.ic_popular_city_countries).into(icon);
        } else {
            // clear cancels any load Glide still has pending for this view and removes the image
            // it set.
            Glide.with(context).clear(icon);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows and onBindViewHolder is never called.
        return categories.size();
    }


    /**
     * Static, so holders keep no reference to the adapter; it caches the row's two views so
     * binding skips repeated view lookups.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView iconView;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both IDs must exist in item_category; if either were missing, findViewById would
            // return null and binding would throw on the first setText or icon load.
            nameView = itemView.findViewById(R.id.list_get_tags_txt_cateogry_name);
            iconView = itemView.findViewById(R.id.list_get_tags_img_category_icon);
        }

        /**
         * The anonymous listener captures item and position as they were at this bind and keeps
         * them until the next bind replaces it.
         */
        public void bindClickListener(CategoryItem item, int position, CategoryClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the bind-time position together with the CategoryItem
                    // object itself.
                    listener.GetTagClicked(position, item);
                }
            });
        }
    }
}
