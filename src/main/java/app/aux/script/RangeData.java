package app.aux.script;

import java.util.List;

/**
 * The ovals saved under one hero name.
 */
public class RangeData {
    public final String name;
    public final List<RangePage> pages;

    public RangeData(String name) {
        this(name, null);
    }

    public RangeData(String name, List<RangePage> pages) {
        this.name = name;
        this.pages = pages;
    }
}
