/*
 * Describes the Favorite object type, plus definitions for the two arguments of its
 * nearbyRoutesConnection field.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition

import com.apollographql.apollo.api.ObjectType

class Favorite {
    companion object {
    /**
     * Only the argument name goes to the builder, so this string must match the schema's argument
     * name exactly.
     */
    val __nearbyRoutesConnection_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __nearbyRoutesConnection_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

        val type: ObjectType = ObjectType.Builder("Favorite").build()
    }
}
