/*
 * Holds the SdCard object type as a single shared companion value.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class SdCard {
  companion object {
    val type: ObjectType = ObjectType.Builder("SdCard").build()
  }
}
