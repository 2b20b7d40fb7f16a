/*
 * Holds the Apollo ObjectType descriptor for the Style schema type, built from its name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class Style {
  companion object {
    val type: ObjectType = ObjectType.Builder("Style").build()
  }
}
