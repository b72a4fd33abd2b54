/*
 * Marker type for a buffered source.
 */
package streams;

public interface ReadStream {
}
