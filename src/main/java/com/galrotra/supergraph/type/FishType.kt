/*
 * Describes the FishType object type and the interfaces it implements, plus the format argument of
 * its stockingInsights field.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class FishType {
    companion object {
        /**
         * Building this value reads the type of four interface companions, so each of those
         * companions is initialized first.
         */
        val type: ObjectType = ObjectType.Builder("FishType").interfaces(listOf(
          ActionableObject.type, Node.type, Taxon.type, Thing.type)).build()

        @JvmField
        val __stockingInsights_format: CompiledArgumentDefinition =
            CompiledArgumentDefinition.Builder(name = "format").build()
    }
}
