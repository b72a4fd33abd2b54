// Stand-in for a MapLibre map object that the sign-in flow carries along; nothing is drawn.
package org.maplibre.android.maps;

public class MapLibreMap {
}
