/*
 * Holds the schema descriptor for the SolarLunarPeriod object type, without interfaces.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class SolarLunarPeriod {
    companion object {
        val type: ObjectType = ObjectType.Builder("SolarLunarPeriod").build()
    }
}
