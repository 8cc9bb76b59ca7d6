package app.model;

import java.io.Serializable;

/**
 * One search result entry holding a single related string.
 */
public class RelatedItem implements Serializable {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("related")
    public String related;

    public String getRelated() {
        return related;
    }
}
