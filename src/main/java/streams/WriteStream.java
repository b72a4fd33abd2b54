/*
 * Marker type for a buffered sink.
 */
package streams;

public interface WriteStream {
}
