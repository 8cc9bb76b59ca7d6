package app.tags.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvirix.likesfollowers.R;

import app.hashtags.tags.model.CategoryItem;
import app.hashtags.tags.listener.GetTagListener;

import java.util.ArrayList;

/**
 * Lists categories with a name and an icon chosen from a fixed set of names. The list is held by
 * reference, so the owner must notify the adapter after changing it.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    public final ArrayList<CategoryItem> categories;
    public final GetTagListener listener;
    /**
     * Context used to load the icons; it is held for as long as the adapter lives.
     */
    public final Context context;

    public CategoryAdapter(Context context, ArrayList<CategoryItem> categories, GetTagListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        // The click listener is rebound on every bind, so the item and position it reports are
        // those of the current row.
        holder.bindClickListener(categories.get(position), position, listener);
        TextView name = holder.nameView;
        ImageView icon = holder.iconView;
        name.setText(categories.get(position).getName());

        // Pick the icon matching the category name, ignoring case
        String categoryName = categories.get(position).getName();
        // Names are matched ignoring case, so "popular" and "POPULAR" get the same icon. A name
        // with no match loads nothing, and a recycled row then keeps the icon of the category it
        // showed before.
        if (categoryName.equalsIgnoreCase("Popular")) {
            i.a.a.b.t(context).p(R.drawable.ic_popular).z0(icon);
        } else if (categoryName.equalsIgnoreCase("People/Family/Friends")) {
            i.a.a.b.t(context).p(R.drawable.ic_people_friends).z0(icon);
        } else if (categoryName.equalsIgnoreCase("Social/Emotion/Love")) {
            i.a.a.b.t(context).p(R.drawable.ic_social_emotional).z0(icon);
        } else if (categoryName.equalsIgnoreCase("Food/Drinks")) {
            i.a.a.b.t(context).p(R.drawable.ic_food_drinks).z0(icon);
        } else if (categoryName.equalsIgnoreCase("Quotes")) {
            i.a.a.b.t(context).p(R.drawable.ic_quotes).z0(icon);
        } else if (categoryName.equalsIgnoreCase("Nature")) {
            i.a.a.b.t(context).p(R.drawable.ic_nature).z0(icon);
        } else if (categoryName.equalsIgnoreCase("Seasons/Weather")) {
            i.a.a.b.t(context).p(R.drawable.ic_seasons).z0(icon);
        } else if (categoryName.equalsIgnoreCase("Animals/Pets")) {
            i.a.a.b.t(context).p(R.drawable.ic_animal_pets).z0(icon);
        } else if (categoryName.equalsIgnoreCase("Party")) {
            i.a.a.b.t(context).p(R.drawable.ic_party).z0(icon);
        } else if (categoryName.equalsIgnoreCase("Halloween")) {
            i.a.a.b.t(context).p(R.drawable.ic_halloween).z0(icon);
        } else if (categoryName.equalsIgnoreCase("Christmas")) {
            i.a.a.b.t(context).p(R.drawable.ic_christmas).z0(icon);
        } else if (categoryName.equalsIgnoreCase("New Year")) {
            i.a.a.b.t(context).p(R.drawable.ic_new_year).z0(icon);
        } else if (categoryName.equalsIgnoreCase("Eid")) {
            i.a.a.b.t(context).p(R.drawable.ic_eid).z0(icon);
        } else if (categoryName.equalsIgnoreCase("Health/Fitness")) {
            i.a.a.b.t(context).p(R.drawable.ic_health_fitness).z0(icon);
        } else if (categoryName.equalsIgnoreCase("Sports")) {
            i.a.a.b.t(context).p(R.drawable.ic_sports).z0(icon);
        } else if (categoryName.equalsIgnoreCase("Cars/Moto./Transportation")) {
            i.a.a.b.t(context).p(R.drawable.ic_cars).z0(icon);
        } else if (categoryName.equalsIgnoreCase("Funny")) {
            i.a.a.b.t(context).p(R.drawable.ic_funny).z0(icon);
        } else if (categoryName.equalsIgnoreCase("School")) {
            i.a.a.b.t(context).p(R.drawable.ic_school).z0(icon);
        } else if (categoryName.equalsIgnoreCase("Work")) {
            i.a.a.b.t(context).p(R.drawable.ic_work).z0(icon);
        } else if (categoryName.equalsIgnoreCase("Popular Cities/Countries")) {
            i.a.a.b.t(context).p(R.drawable.ic_popular_city_countries).z0(icon);
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }


    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView iconView;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.list_get_tags_txt_cateogry_name);
            iconView = itemView.findViewById(R.id.list_get_tags_img_category_icon);
        }

        /**
         * Position and item are captured when the row is bound; if the list changes without a
         * rebind, the click reports the old values.
         */
        public void bindClickListener(CategoryItem item, int position, GetTagListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.GetTagClicked(position, item);
                }
            });
        }
    }
}
