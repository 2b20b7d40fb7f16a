/*
 * Exposes one shared ObjectType for schema type Attachments, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class Attachments {
  companion object {
    val type: ObjectType = ObjectType.Builder("Attachments").build()
  }
}
