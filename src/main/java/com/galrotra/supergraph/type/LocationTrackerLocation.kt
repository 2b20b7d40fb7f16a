package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

/**
 * LocationTrackerLocation describes user's incoming/outgoing geographical location
 */
class LocationTrackerLocation {
  companion object {
    /**
     * This name string identifies the type, so it must equal the schema's name.
     */
    val type: ObjectType = ObjectType.Builder("LocationTrackerLocation").build()
  }
}
