/*
 * Holds a name-only Apollo object type descriptor for SnowAccumulation.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class SnowAccumulation {
  companion object {
    val type: ObjectType = ObjectType.Builder("SnowAccumulation").build()
  }
}
