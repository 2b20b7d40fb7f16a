/*
 * Declares the Date custom scalar and names java.time.LocalDate as its Kotlin class.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CustomScalarType

class Date {
  companion object {
    val type: CustomScalarType = CustomScalarType("Date", "java.time.LocalDate")
  }
}
