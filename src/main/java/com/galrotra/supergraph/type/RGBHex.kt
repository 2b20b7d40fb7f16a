/*
 * Binds the RGBHex custom scalar to the Kotlin class com.galrotra.common.color.RGBAColor by name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CustomScalarType

class RGBHex {
  companion object {
    val type: CustomScalarType = CustomScalarType("RGBHex", "com.galrotra.common.color.RGBAColor")
  }
}
