/*
 * Declares the ElevatedPlace interface type by name, for use in Apollo compiled selections.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.InterfaceType

class ElevatedPlace {
    companion object {
        val type: InterfaceType = InterfaceType.Builder("ElevatedPlace").build()
    }
}
