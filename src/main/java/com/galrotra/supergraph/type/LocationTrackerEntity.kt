/*
 * Holds the Apollo ObjectType metadata for LocationTrackerEntity, built once when the class loads.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class LocationTrackerEntity {
  companion object {
    val type: ObjectType = ObjectType.Builder("LocationTrackerEntity").build()
  }
}
