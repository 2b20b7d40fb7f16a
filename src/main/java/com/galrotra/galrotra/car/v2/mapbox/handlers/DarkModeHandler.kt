/*
 * Declares a style-loaded handler with no dependencies, fields or methods.
 */
package com.galrotra.galrotra.car.v2.mapbox.handlers

class DarkModeHandler : OnStyleLoaded {

    companion object
}
