/*
 * Maps the GraphQL UUID custom scalar to kotlin.Any, so its values are untyped.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CustomScalarType

class UUID {
  companion object {
    val type: CustomScalarType = CustomScalarType("UUID", "kotlin.Any")
  }
}
