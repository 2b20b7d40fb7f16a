/*
 * Holds a name-only Apollo object type descriptor for SnowRegionConnection.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class SnowRegionConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("SnowRegionConnection").build()
  }
}
