/*
 * Exposes one descriptor for the LocationTrackerSessionMember object type, with no interfaces or
 * arguments.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class LocationTrackerSessionMember {
  companion object {
    val type: ObjectType = ObjectType.Builder("LocationTrackerSessionMember").build()
  }
}
