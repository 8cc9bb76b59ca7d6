package app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * results starts null, so getResults returns null until it is filled.
 */
public class SearchResponse implements Serializable{
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("results")
    public ArrayList<RelatedItem> results = null;

    public ArrayList<RelatedItem> getResults() {
        return results;
    }
}
