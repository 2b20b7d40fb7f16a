/*
 * Holds a ride's fragment fields, with photos as nested Photo objects. offroadTrailWidthClasses is
 * always present but may hold nulls, while surfaceTypes and photos may be null as a whole.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.galrotra.supergraph.type.OffroadTrailWidthClass
import com.galrotra.supergraph.type.OffroadVehicleLegalClass

data class RideModel(
  val __typename: String,
  val id: Any,
  val make: String?,
  val model: String?,
  val year: Int?,
  val nickname: String?,
  val offroadVehicleLegalClass: OffroadVehicleLegalClass?,
  val offroadTrailWidthClasses: List<OffroadTrailWidthClass?>,
  val surfaceTypes: List<String>?,
  val description: String?,
  val photos: List<Photo>?,
) : Fragment.Data {
  data class Photo(
    val __typename: String,
    val id: Any,
    val url: String,
    val order: Int,
  )
}
