/*
 * Provides the RidePhoto object type descriptor, built once in its companion object.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

/**
 * Represents a ride photo
 */
class RidePhoto {
  companion object {
    val type: ObjectType = ObjectType.Builder("RidePhoto").build()
  }
}
