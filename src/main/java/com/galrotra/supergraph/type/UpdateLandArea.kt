/*
 * Holds the Apollo ObjectType descriptor for the UpdateLandArea schema type, built from its name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class UpdateLandArea {
  companion object {
    val type: ObjectType = ObjectType.Builder("UpdateLandArea").build()
  }
}
