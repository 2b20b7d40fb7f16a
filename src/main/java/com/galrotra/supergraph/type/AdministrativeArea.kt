/*
 * Exposes one shared InterfaceType for schema interface AdministrativeArea, built from its name
 * alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.InterfaceType

class AdministrativeArea {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("AdministrativeArea").build()
  }
}
