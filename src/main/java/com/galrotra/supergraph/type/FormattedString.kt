/*
 * Maps the custom scalar FormattedString to kotlin.String for the Apollo runtime.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CustomScalarType

class FormattedString {
  companion object {
    val type: CustomScalarType = CustomScalarType("FormattedString", "kotlin.String")
  }
}
