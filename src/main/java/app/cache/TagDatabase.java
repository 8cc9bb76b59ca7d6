/*
 * Wraps a prepackaged SQLite database that SQLiteAssetHelper opens from the app's assets. Its rows
 * live in a single likes_with_tags table. Writes insert, delete or unlock rows; reads select root
 * built-in rows or user-defined rows and build a CategoryItem from each by column position. Each
 * method gets its own handle from getWritableDatabase.
 */
package app.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import app.model.CategoryItem;

import java.util.ArrayList;

public class TagDatabase extends SQLiteAssetHelper {
    public TagDatabase(Context context) {
        // Version 1 of likes_with_tags.sqlite; raising this number is what makes onUpgrade run on
        // an existing install.
        super(context, "likes_with_tags.sqlite", null, 1);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        super.onUpgrade(sqLiteDatabase, oldVersion, newVersion);
    }

    /**
     * Sets is_locked to 0 on every row where it was 1 and leaves other values alone. execSQL
     * throws on a failed statement, so this either returns true or throws.
     */
    public boolean clearLocks() {
        SQLiteDatabase db = this.getWritableDatabase();
        String CLEAR_LOCKS = "UPDATE likes_with_tags SET is_locked =  0 WHERE is_locked = 1";
        db.execSQL(CLEAR_LOCKS);
        return true;
    }

    public void insertCategory(CategoryItem categoryItem) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("categoty_name", categoryItem.getName()); // Category Name
        values.put("is_user_defined", categoryItem.getUserDefined());
        values.put("parent", categoryItem.getParent());
        values.put("tags", categoryItem.getTags());
        db.insert("likes_with_tags", null, values);
        db.close(); // Closing database connection
    }

    public void deleteCategory(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The id is bound to the ? placeholder, so the string is matched literally; if no row
        // matches, nothing is deleted.
        db.delete("likes_with_tags", "category_id" + " = ?", new String[]{id});
        db.close();
    }

    public ArrayList<CategoryItem> getRootCategories() {
        ArrayList<CategoryItem> list = new ArrayList<CategoryItem>();
        // Select root, non user-defined categories
        String selectQuery = "SELECT  *  FROM likes_with_tags WHERE parent = 0 AND is_user_defined = 0";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Columns are read by position: column 0 becomes the id, and Integer.parseInt
                // throws NumberFormatException if it is not numeric text. Columns 1, 2, 3 and 5
                // fill name, tags, userDefined and parent in the constructor's order, and column 4
                // is skipped.
                CategoryItem category = new CategoryItem(
                        Integer.parseInt(cursor.getString(0)),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(5)
                );
                // Adding category to list
                list.add(category);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        // return category list
        return list;
    }

    public ArrayList<CategoryItem> getUserCategories() {
        ArrayList<CategoryItem> list = new ArrayList<CategoryItem>();
        // Select user-defined categories
        String selectQuery = "SELECT  *  FROM likes_with_tags WHERE is_user_defined = 1";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Same positional mapping as getRootCategories; is_user_defined = 1 selects every
                // user row, whatever its parent.
                CategoryItem category = new CategoryItem(
                        Integer.parseInt(cursor.getString(0)),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(5)
                );
                // Adding category to list
                list.add(category);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        // return category list
        return list;
    }


}
