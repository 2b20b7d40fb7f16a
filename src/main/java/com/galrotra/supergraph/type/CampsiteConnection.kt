/*
 * Holds the ObjectType metadata for CampsiteConnection, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class CampsiteConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("CampsiteConnection").build()
  }
}
