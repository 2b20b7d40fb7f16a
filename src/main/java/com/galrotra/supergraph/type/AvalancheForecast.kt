/*
 * Compiled schema metadata for the AvalancheForecast GraphQL object: argument definitions for its
 * list and connection fields, plus its type descriptor. Each constant is named after both its
 * field and its argument, so an argument such as limit gets a separate constant for every field
 * that accepts it. @JvmField exposes each constant to Java callers as a plain static field rather
 * than through a getter.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class AvalancheForecast {
  companion object {
    /**
     * Built with only a name; no other builder settings are applied to any argument here.
     */
    @JvmField
    val __snowpackObservations_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    @JvmField
    val __snowRoutesConnection_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    /**
     * after and before accompany limit on each connection field; a forecast has three such fields.
     */
    @JvmField
    val __snowRoutesConnection_after: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("after").build()

    @JvmField
    val __snowRoutesConnection_before: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("before").build()

    @JvmField
    val __snowRegionsConnection_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    @JvmField
    val __snowRegionsConnection_after: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("after").build()

    @JvmField
    val __snowRegionsConnection_before: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("before").build()

    @JvmField
    val __snowTelemetrySitesConnection_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    @JvmField
    val __snowTelemetrySitesConnection_after: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("after").build()

    @JvmField
    val __snowTelemetrySitesConnection_before: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("before").build()

    /**
     * keyFields of id lets Apollo's normalized cache identify a forecast by its id; the interfaces
     * list records that the type implements those four types.
     */
    val type: ObjectType = ObjectType.Builder("AvalancheForecast").keyFields(listOf("id")).interfaces(listOf(
        ActionableObject.type, Node.type, Place.type, Thing.type)).build()
  }
}
