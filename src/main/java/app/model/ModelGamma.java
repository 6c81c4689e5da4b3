/*
 * Declares an empty class with no fields, methods or constructors.
 */
package app.model;

public class ModelGamma {
}
