/*
 * Compiled type descriptor for the BackcountryTrailReportConnection object, declaring no key
 * fields or interfaces.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class BackcountryTrailReportConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("BackcountryTrailReportConnection").build()
  }
}
