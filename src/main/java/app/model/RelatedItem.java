package app.model;

import java.io.Serializable;

/**
 * One search result entry holding a single related string.
 */
public class RelatedItem implements Serializable {
    @i.b.c.v.a
    @i.b.c.v.c("related")
    public String related;

    public String getRelated() {
        return related;
    }
}
