/*
 * Holds one category: a numeric id plus name, tags, user-defined flag and parent as strings, and
 * is Serializable so Java serialization can write it.
 */
package app.model;

import java.io.Serializable;

public class CategoryItem implements Serializable {
    public int id;
    public String name;
    public String userDefined;
    public String parent;
    public String tags;

    public CategoryItem() {}

    /**
     * Parameters run id, name, tags, userDefined, parent, not in field order. All four after id
     * are strings, so swapped arguments compile and mix values silently.
     */
    public CategoryItem(int id, String name, String tags, String userDefined, String parent) {
        this.id = id;
        this.name = name;
        this.tags = tags;
        this.userDefined = userDefined;
        this.parent = parent;
    }

    /**
     * id has no setter; only the constructor or the public field sets it.
     */
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUserDefined() {
        return userDefined;
    }

    public String getParent() {
        return parent;
    }

    public String getTags() {
        return tags;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserDefined(String userDefined) {
        this.userDefined = userDefined;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
