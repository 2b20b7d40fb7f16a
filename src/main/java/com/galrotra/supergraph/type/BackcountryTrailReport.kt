/*
 * Schema descriptor for BackcountryTrailReport, recorded as implementing the Report interface
 * type.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class BackcountryTrailReport {
  companion object {
    val type: ObjectType = ObjectType.Builder("BackcountryTrailReport").interfaces(listOf(
        Report.type)).build()
  }
}
