/*
 * Stand-in for the Mapbox Maps SDK v10 interface com.mapbox.maps.viewannotation.ViewAnnotationManager: the map view's
 * manager of Android views pinned to map positions (MapView.viewAnnotationManager). The app only hands it on; the
 * stand-in draws nothing, so it holds no annotations.
 */
package com.mapbox.maps.viewannotation

interface ViewAnnotationManager
