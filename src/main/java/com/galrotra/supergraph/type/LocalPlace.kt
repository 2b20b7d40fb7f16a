/*
 * Holds Apollo metadata: the LocalPlace interface type and a limit argument definition.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.InterfaceType

class LocalPlace {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("LocalPlace").build()

    @JvmField
    val __near_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()
  }
}
