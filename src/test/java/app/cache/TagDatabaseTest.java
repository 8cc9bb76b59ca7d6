/*
 * Checks TagDatabase against the application Robolectric provides. The bundled root categories
 * must come back in order with every column in its field. A user list must survive a round trip
 * from insertCategory through getUserCategories to deleteCategory without changing the roots.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.model.CategoryItem;

@RunWith(RobolectricTestRunner.class)
public class TagDatabaseTest {
    /**
     * The second test reads get(0) as the list it just saved, so it relies on this database
     * starting with no user lists.
     */
    private final TagDatabase database = new TagDatabase(RuntimeEnvironment.getApplication());

    @Test
    public void theRootCategoriesAreTheBundledTwentyWithEachColumnInItsField() {
        ArrayList<CategoryItem> roots = database.getRootCategories();
        assertEquals(20, roots.size());
        CategoryItem first = roots.get(0);
        assertEquals(1, first.getId());
        assertEquals("Popular", first.getName());
        assertTrue(first.getTags().startsWith("#love #instagood "));
        assertEquals("0", first.getUserDefined());
        assertEquals("0", first.getParent());
        // Id 2 is absent while the first id is 1 and the size is 20, so the roots are not simply
        // ids 1 to 20.
        assertTrue(roots.stream().noneMatch(category -> category.getId() == 2));
    }

    @Test
    public void aSavedListIsUserDefinedAndIsDeletedByItsId() {
        CategoryItem item = new CategoryItem();
        item.setName("Trip");
        item.setUserDefined("1");
        item.setParent("0");
        item.setTags("#a #b");
        database.insertCategory(item);
        CategoryItem saved = database.getUserCategories().get(0);
        assertEquals("Trip", saved.getName());
        assertEquals("#a #b", saved.getTags());
        assertEquals("1", saved.getUserDefined());
        // The root count stays at 20 after the insert, so getRootCategories leaves out the list
        // just saved.
        assertEquals(20, database.getRootCategories().size());
        // deleteCategory takes the id as a String, so the int id is converted first.
        database.deleteCategory(String.valueOf(saved.getId()));
        assertTrue(database.getUserCategories().isEmpty());
    }
}
