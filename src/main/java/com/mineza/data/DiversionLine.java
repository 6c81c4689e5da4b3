/*
 * Serializable record linking a diversion id to its Line and a list of host strings, all stored as
 * passed.
 */
package com.mineza.data;

import java.io.Serializable;
import java.util.List;

public class DiversionLine implements Serializable {
    public final int id;
    public final Line line;
    public final List<String> host;

    public DiversionLine(int id, Line line, List<String> host) {
        this.id = id;
        this.line = line;
        this.host = host;
    }
}
