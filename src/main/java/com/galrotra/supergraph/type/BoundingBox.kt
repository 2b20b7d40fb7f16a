package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CustomScalarType

/**
 * Custom scalar type for a bounding box
 */
class BoundingBox {

  /**
   * The target is kotlin.Any, so BoundingBox values reach callers untyped.
   */
  companion object {
    val type: CustomScalarType = CustomScalarType("BoundingBox",
        "kotlin.Any")
  }
}
