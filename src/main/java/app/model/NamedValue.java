/*
 * Holds a mutable public name that getName also returns.
 */
package app.model;

public class NamedValue {

    public String name;

    public NamedValue(String name) {
        this.name = name;
    }
    public String getName() {
        return this.name;
    }

}
