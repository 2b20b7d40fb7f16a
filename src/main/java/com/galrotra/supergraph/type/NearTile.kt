/*
 * Immutable value holding the integers z, x and y and a distance; all four are required.
 */
package com.galrotra.supergraph.type

data class NearTile(
  val z: Int,
  val x: Int,
  val y: Int,
  val distance: Double
)
