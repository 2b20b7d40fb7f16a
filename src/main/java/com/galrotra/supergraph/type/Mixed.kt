/*
 * Maps the Mixed custom scalar to kotlin.Any, which is given as a class-name string.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CustomScalarType

class Mixed {
  companion object {
    val type: CustomScalarType = CustomScalarType("Mixed", "kotlin.Any")
  }
}
