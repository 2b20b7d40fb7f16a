/*
 * Exposes one shared InterfaceType for schema interface Landform, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.InterfaceType

class Landform {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("Landform").build()
  }
}
