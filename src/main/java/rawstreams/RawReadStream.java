/*
 * Marker type for a raw byte source, which a buffered stream wraps.
 */
package rawstreams;

public interface RawReadStream {
}
