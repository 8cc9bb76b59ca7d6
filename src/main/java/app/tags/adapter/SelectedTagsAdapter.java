/*
 * Lists tag strings as rows from item_delete_tags, each with a delete icon. Tapping the icon
 * reports the position and tag text to the SelectedTagListener. The adapter changes nothing
 * itself, so the caller's list and any row updates are left to the listener.
 */
package app.tags.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvirix.likesfollowers.R;

import app.network.SelectedTagListener;

import java.util.ArrayList;

public class SelectedTagsAdapter extends RecyclerView.Adapter<SelectedTagsAdapter.SelectedTagViewHolder> {
    /**
     * Caller's list of tag strings, kept by reference; its size sets the row count.
     */
    public final ArrayList<String> tags;
    public final SelectedTagListener listener;

    public SelectedTagsAdapter(ArrayList<String> tags, SelectedTagListener listener) {
        this.tags = tags;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SelectedTagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_delete_tags, parent, false);
        return new SelectedTagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedTagViewHolder holder, int position) {
        TextView tag = holder.tagName;
        ImageView delete = holder.deleteButton;

        tag.setText(tags.get(position));

        // The handler sits on the delete icon only, so tapping elsewhere in the row does nothing;
        // each bind replaces it.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a list that shrank after this row was bound: with three tags cut
                // down to two, a tap on the stale row at position 2 fails 2 > 2 and is ignored
                // instead of throwing.
                if (tags.size() > position) {
                    listener.onEntryChosen(position, tags.get(position));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return tags.size();
    }


    /**
     * Not static, so each holder keeps a reference to its enclosing adapter; it caches the tag
     * text and delete icon views.
     */
    public class SelectedTagViewHolder extends RecyclerView.ViewHolder {
        public TextView tagName;
        public ImageView deleteButton;

        public SelectedTagViewHolder(@NonNull View itemView) {
            super(itemView);
            tagName = itemView.findViewById(R.id.list_item_selected_tags_txt_tag_name);
            deleteButton = itemView.findViewById(R.id.list_item_selected_tags_img_delete);
        }
    }
}
