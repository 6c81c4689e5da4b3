/*
 * Holds no fields or behaviour; declares only an explicit no-argument constructor.
 */
package app.model;

public class ModelAlpha {
    public ModelAlpha() {
    }
}
