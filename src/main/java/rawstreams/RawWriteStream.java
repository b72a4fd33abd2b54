/*
 * Marker type for a raw byte sink, which a buffered stream wraps.
 */
package rawstreams;

public interface RawWriteStream {
}
