/*
 * Parses one JSON string into Page with JsonParser.fromJson and checks binding by field name. The
 * checks cover an inherited field, a boolean, a list of Item, a nested Item, string-to-long and
 * number-to-string conversion, a long beyond int range and an explicit null.
 */
package com.welvavan.framework.base.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class JsonParserTest {

    public static class Base {
        public int status;
    }

    public static class Item {
        public long id;
        public String name;
    }

    public static class Page extends Base {
        /**
         * Its JSON key CREATOR carries x, yet the final assertion shows the static value stays
         * kept.
         */
        public static final String CREATOR = "kept";
        public List<Item> items = new ArrayList<Item>();
        public Item top;
        public boolean more;
        /**
         * The JSON has no score key, so the initial 1.5 is expected to remain.
         */
        public double score = 1.5;
    }

    @Test
    public void bindsFieldsByNameThroughSuperclassesListsAndNestedObjects() throws Exception {
        // The unknown key is in the input only to show it is skipped without error.
        Page page = JsonParser.fromJson("{\"status\":1,\"more\":true,\"CREATOR\":\"x\",\"unknown\":3,"
                + "\"items\":[{\"id\":\"12\",\"name\":\"a\"},{\"id\":3000000000,\"name\":null}],\"top\":{\"name\":7}}", Page.class);

        assertEquals(1, page.status);
        assertTrue(page.more);
        assertEquals(1.5, page.score, 0);
        assertEquals(2, page.items.size());
        assertEquals(12L, page.items.get(0).id);
        assertEquals("a", page.items.get(0).name);
        assertEquals(3000000000L, page.items.get(1).id);
        assertEquals(null, page.items.get(1).name);
        assertEquals("7", page.top.name);
        assertEquals("kept", Page.CREATOR);
    }
}
