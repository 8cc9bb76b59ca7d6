package app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * results starts null, so getResults returns null until it is filled.
 */
public class SearchResponse implements Serializable{
    @i.b.c.v.a
    @i.b.c.v.c("results")
    public ArrayList<RelatedItem> results = null;

    public ArrayList<RelatedItem> getResults() {
        return results;
    }
}
