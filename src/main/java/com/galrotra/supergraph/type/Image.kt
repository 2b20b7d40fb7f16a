/*
 * Exposes one shared InterfaceType for schema interface Image, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.InterfaceType

class Image {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("Image").build()
  }
}
