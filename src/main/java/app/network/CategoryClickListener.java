/*
 * Callback reporting which category was tapped, with its index and item.
 */
package app.network;

import app.model.CategoryItem;

public interface CategoryClickListener {
    void GetTagClicked(int tagIndex, CategoryItem tag);
}
