/*
 * Hook through which a Hilt component injects dependencies into an ONXMapboxView.
 */
package com.galrotra.map.mapbox;

public interface ONXMapboxView_GeneratedInjector {
    void injectONXMapboxView(ONXMapboxView oNXMapboxView);
}
