// Stand-in for MapLibre's location engine callback: told of a result or a failure.
package org.maplibre.android.location.engine;

public interface LocationEngineCallback {
    void onSuccess(LocationEngineResult result);

    void onFailure(Exception error);
}
