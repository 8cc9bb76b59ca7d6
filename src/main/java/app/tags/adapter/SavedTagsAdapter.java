/*
 * Lists saved tag sets as rows built from item_saved_tags, each showing a title from getName and
 * the tag text from getTags. Clicking a row sends only its position to the SavedTagListener, so
 * the receiver must look up the item in the same list the adapter was given.
 */
package app.tags.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvirix.likesfollowers.R;

import app.model.CategoryItem;
import app.network.SavedTagListener;

import java.util.ArrayList;

public class SavedTagsAdapter extends RecyclerView.Adapter<SavedTagsAdapter.SavedTagViewHolder> {
    /**
     * Caller's list, kept by reference; row count and positions follow its current contents.
     */
    public final ArrayList<CategoryItem> savedTags;
    public final SavedTagListener listener;

    public SavedTagsAdapter(ArrayList<CategoryItem> savedTags, SavedTagListener listener) {
        this.savedTags = savedTags;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SavedTagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_saved_tags, parent, false);
        return new SavedTagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SavedTagViewHolder holder, int position) {
        // Reset on every bind, so a recycled row reports its current position rather than the one
        // it had before.
        holder.bindClickListener(position, listener);
        TextView title = holder.titleView;
        TextView tags = holder.tagsView;

        title.setText(savedTags.get(position).getName());
        // The tag text is shown exactly as getTags returns it.
        tags.setText(savedTags.get(position).getTags());
    }

    @Override
    public int getItemCount() {
        return savedTags.size();
    }


    public static class SavedTagViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView tagsView;

        public SavedTagViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.list_item_custom_tags_title);
            tagsView = itemView.findViewById(R.id.list_item_custom_tags_tags);
        }

        /**
         * Captures the bind-time position in an anonymous listener that replaces any earlier one
         * on the row.
         */
        public void bindClickListener(int position, SavedTagListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes the position to standard output before the listener is notified.
                    System.out.println("List Item CLicked-->" + position);
                    listener.onItemClick(position);
                }
            });
        }
    }


}
