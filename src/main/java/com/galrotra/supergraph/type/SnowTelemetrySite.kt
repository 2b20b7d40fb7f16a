/*
 * Holds Apollo descriptors for the SnowTelemetrySite object type and for the interval argument of
 * three of its fields: airTemperature, snowAccumulation and snowDensity.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class SnowTelemetrySite {
  companion object {
    /**
     * Each of the three fields gets its own definition object, even though all share the argument
     * name interval.
     */
    val __airTemperature_interval: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("interval").build()

    val __snowAccumulation_interval: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("interval").build()

    val __snowDensity_interval: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("interval").build()

    val type: ObjectType = ObjectType.Builder("SnowTelemetrySite").build()
  }
}
