/*
 * Empty interface with no methods; it declares a type only.
 */
package markers;

public interface Marker {
}
