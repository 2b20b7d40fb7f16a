/*
 * Declares the NaiveDateTime custom scalar and maps it to the Kotlin type name kotlin.Any rather
 * than to a date class.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CustomScalarType

class NaiveDateTime {
  companion object {
    val type: CustomScalarType = CustomScalarType("NaiveDateTime", "kotlin.Any")
  }
}
