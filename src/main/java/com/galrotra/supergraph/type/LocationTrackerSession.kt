/*
 * Holds one shared descriptor for the LocationTrackerSession object type, built when the class is
 * first initialized.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class LocationTrackerSession {
  companion object {
    val type: ObjectType = ObjectType.Builder("LocationTrackerSession").build()
  }
}
