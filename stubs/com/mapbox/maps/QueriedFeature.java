/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.QueriedFeature: a rendered feature found by a query, with its source and feature state.
 * Java, as the SDK's: callers use both the getters (getFeature()) and Kotlin's property names (feature).
 */
package com.mapbox.maps;

import com.mapbox.bindgen.Value;
import com.mapbox.geojson.Feature;

public final class QueriedFeature {
    private final Feature feature;
    private final String source;
    private final String sourceLayer;
    private final Value state;

    public QueriedFeature(Feature feature, String source, String sourceLayer, Value state) {
        this.feature = feature;
        this.source = source;
        this.sourceLayer = sourceLayer;
        this.state = state;
    }

    public Feature getFeature() { return feature; }

    public String getSource() { return source; }

    public String getSourceLayer() { return sourceLayer; }

    public Value getState() { return state; }
}
