/*
 * Names the WaterbodyFishingRegulations object type and defines the format argument taken by its
 * header and summary fields.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class WaterbodyFishingRegulations {
  companion object {
    /**
     * The two format definitions are separate objects, even though they share a name.
     */
    @JvmField
    val __header_format: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("format").build()

    @JvmField
    val __summary_format: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("format").build()

    val type: ObjectType = ObjectType.Builder("WaterbodyFishingRegulations").build()
  }
}
