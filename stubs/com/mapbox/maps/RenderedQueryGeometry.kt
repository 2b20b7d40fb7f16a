/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.RenderedQueryGeometry: the screen area of a rendered-features query.
 */
package com.mapbox.maps

class RenderedQueryGeometry(val screenBox: ScreenBox)
