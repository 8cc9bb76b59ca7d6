/*
 * Holds one search result, into which Gson copies the JSON "related" value; a missing key leaves
 * it null.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RelatedItem implements Serializable {
    @Expose
    @SerializedName("related")
    public String related;

    public String getRelated() {
        return related;
    }
}
