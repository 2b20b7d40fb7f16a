/*
 * Declares the RichPhoto object type descriptor with no key fields or interfaces.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class RichPhoto {
  companion object {
    val type: ObjectType = ObjectType.Builder("RichPhoto").build()
  }
}
