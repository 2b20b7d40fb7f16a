/*
 * Holds the Presentation object type, built once from its name only.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class Presentation {
  companion object {
    val type: ObjectType = ObjectType.Builder("Presentation").build()
  }
}
