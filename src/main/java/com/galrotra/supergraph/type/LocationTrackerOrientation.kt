package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

/**
 * describes user's orientation connected to live session
 */
class LocationTrackerOrientation {
  companion object {
    /**
     * The builder name must match the schema type name exactly, as types are matched by name.
     */
    val type: ObjectType = ObjectType.Builder("LocationTrackerOrientation").build()
  }
}
