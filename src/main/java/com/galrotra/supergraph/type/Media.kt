/*
 * Provides the Media interface type descriptor, which Logo lists among its interfaces.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.InterfaceType

class Media {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("Media").build()
  }
}
