/*
 * Declares the RichPlace object type descriptor; it lists no interfaces here.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class RichPlace {
  companion object {
    val type: ObjectType = ObjectType.Builder("RichPlace").build()
  }
}
