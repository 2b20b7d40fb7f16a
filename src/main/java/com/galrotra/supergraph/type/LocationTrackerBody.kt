package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

/**
 * describes user's body connected to live session
 */
class LocationTrackerBody {
  companion object {
    /**
     * The builder name must spell the schema type exactly, since types are matched by name.
     */
    val type: ObjectType = ObjectType.Builder("LocationTrackerBody").build()
  }
}
