/*
 * Holds Apollo descriptors for the SnowRoute object type and for the limit argument of its photos
 * field.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class SnowRoute {
  companion object {
    val __photos_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val type: ObjectType = ObjectType.Builder("SnowRoute").build()
  }
}
