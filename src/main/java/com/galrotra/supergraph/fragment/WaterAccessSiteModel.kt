/*
 * Holds the fields of a water access site fragment as an immutable value, with equality, hashing
 * and text form written out over all five properties.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.mapbox.geojson.Point

data class WaterAccessSiteModel(
  val __typename: String,
  val id: String,
  val name: String?,
  val description: String?,
  val location: Point?,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is WaterAccessSiteModel) return false
  
    if (__typename != other.__typename) return false
    if (id != other.id) return false
    if (name != other.name) return false
    if (description != other.description) return false
    if (location != other.location) return false
    return true
  }

  /**
   * Folds the fields together with the multiplier 31. A null name, description or location
   * contributes 0 through Kotlin's nullable hashCode, which keeps the hash consistent with equals.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + description.hashCode()
    result = 31 * result + location.hashCode()
    return result
  }

  override fun toString(): String {
    return "WaterAccessSiteModel(__typename=${this.__typename}, id=${this.id}, name=${this.name}, description=${this.description}, location=${this.location})"
  }
}
