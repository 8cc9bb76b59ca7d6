/*
 * Top-level search reply whose results Gson fills from the JSON "results" array. The list stays
 * null when that key is missing.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchResponse implements Serializable{
    @Expose
    @SerializedName("results")
    public ArrayList<RelatedItem> results = null;

    public ArrayList<RelatedItem> getResults() {
        return results;
    }
}
