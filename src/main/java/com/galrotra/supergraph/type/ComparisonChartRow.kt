/*
 * Holds the ObjectType metadata for ComparisonChartRow, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class ComparisonChartRow {
  companion object {
    val type: ObjectType = ObjectType.Builder("ComparisonChartRow").build()
  }
}
