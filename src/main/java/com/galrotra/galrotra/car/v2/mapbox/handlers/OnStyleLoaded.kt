package com.galrotra.galrotra.car.v2.mapbox.handlers

/**
 * Marker interface for map handlers that do work when the map style is loaded.
 */
interface OnStyleLoaded
