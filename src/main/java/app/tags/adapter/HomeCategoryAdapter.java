/*
 * Shows a list of CategoryItem entries as rows built from item_homecategories, each with the
 * item's name and an icon chosen by matching that name against a fixed set of category names.
 * onCreateViewHolder inflates a row and its holder finds the name and icon views once.
 * onBindViewHolder writes the name, loads the icon through Glide and sets a click handler that
 * sends the position and item to the CategoryClickListener. The list is the caller's own instance,
 * so its size and order decide which rows exist and what they show.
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

public class HomeCategoryAdapter extends RecyclerView.Adapter<HomeCategoryAdapter.HomeCategoryViewHolder> {
    /**
     * Held by reference; positions passed to onBindViewHolder index straight into it.
     */
    public final ArrayList<CategoryItem> categories;
    public final CategoryClickListener listener;
    /**
     * Passed to Glide.with for every icon load, tying those requests to this context.
     */
    public final Context context;

    public HomeCategoryAdapter(Context context, ArrayList<CategoryItem> categories, CategoryClickListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @NonNull
    @Override
    public HomeCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Using the parent's context applies the RecyclerView's theme to the inflated row.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot stays false since RecyclerView attaches rows itself, while the parent still
        // supplies layout params for the XML attributes.
        View view = layoutInflater.inflate(R.layout.item_homecategories, parent, false);
        return new HomeCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeCategoryViewHolder holder, int position) {
        // Called on each bind, so a reused row's handler is replaced and always reports the item
        // now shown in it.
        holder.bindClickListener(categories.get(position), position, listener);
        TextView name = holder.nameView;
        ImageView icon = holder.iconView;
        name.setText(categories.get(position).getName());

        // Pick the icon matching the category name, ignoring case
        String categoryName = categories.get(position).getName();
        // Case-insensitive match on the name. An unknown name clears the icon, so a recycled row
        // keeps none from before.
        if (categoryName.equalsIgnoreCase("Popular")) {
            // Each branch loads a bundled drawable; Glide.into replaces any request still running
            // for this ImageView, so an icon from the row's earlier item cannot land after the new
            // one.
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
            // Matching covers the full text: "CARS/MOTO./TRANSPORTATION" matches, while
            // "Cars/Moto/Transportation" lacks the period and ends in the final else with no icon.
            Glide.with(context).load(R.drawable.ic_cars).into(icon);
        } else if (categoryName.equalsIgnoreCase("Funny")) {
            Glide.with(context).load(R.drawable.ic_funny).into(icon);
        } else if (categoryName.equalsIgnoreCase("School")) {
            Glide.with(context).load(R.drawable.ic_school).into(icon);
        } else if (categoryName.equalsIgnoreCase("Work")) {
            Glide.with(context).load(R.drawable.ic_work).into(icon);
        } else if (categoryName.equalsIgnoreCase("Popular Cities/Countries")) {
            // Reached only by the exact full name; the earlier "Popular" test compares whole
            // strings and does not catch it.
            Glide.with(context).load(R.drawable.ic_popular_city_countries).into(icon);
        } else {
            // Cancels any pending Glide load for the view and removes its current image.
            Glide.with(context).clear(icon);
        }
    }

    @Override
    public int getItemCount() {
        // With an empty list nothing is bound and the RecyclerView shows no rows.
        return categories.size();
    }


    /**
     * Static nested holder that caches the name and icon views and keeps no link to the adapter.
     */
    public static class HomeCategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView iconView;

        public HomeCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            // item_homecategories must define these same IDs used by item_category, or
            // findViewById returns null and the first bind throws.
            nameView = itemView.findViewById(R.id.list_get_tags_txt_cateogry_name);
            iconView = itemView.findViewById(R.id.list_get_tags_img_category_icon);

        }

        /**
         * Captures item and position at bind time; the handler keeps them until the next bind sets
         * a new one.
         */
        public void bindClickListener(CategoryItem item, int position, CategoryClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the bind-time position and the CategoryItem object.
                    listener.GetTagClicked(position, item);
                }
            });
        }
    }
}
