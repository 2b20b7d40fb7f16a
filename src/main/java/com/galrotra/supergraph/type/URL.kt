/*
 * Maps the GraphQL URL custom scalar to kotlin.String for Apollo adapters.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CustomScalarType

class URL {
  companion object {
    val type: CustomScalarType = CustomScalarType("URL", "kotlin.String")
  }
}
