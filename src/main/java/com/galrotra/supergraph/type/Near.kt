/*
 * Holds a lat, lon and distance triple; every field is mutable and defaults to 0.0.
 */
package com.galrotra.supergraph.type

data class Near(
  var lat: Double = 0.0,
  var lon: Double = 0.0,
  var distance: Double = 0.0
)
