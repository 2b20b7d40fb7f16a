/*
 * Compiled descriptor for BackcountryTrailReportEdge, with neither key fields nor interfaces.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class BackcountryTrailReportEdge {
  companion object {
    val type: ObjectType = ObjectType.Builder("BackcountryTrailReportEdge").build()
  }
}
