package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

/**
 * describes user's coordinate connected to live session
 */
class LocationTrackerCoordinate {
  companion object {
    /**
     * The name string must equal the schema type name, as types are matched by it.
     */
    val type: ObjectType = ObjectType.Builder("LocationTrackerCoordinate").build()
  }
}
