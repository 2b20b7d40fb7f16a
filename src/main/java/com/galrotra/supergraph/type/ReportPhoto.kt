/*
 * Declares the ReportPhoto object type descriptor with no key fields or interfaces.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class ReportPhoto {
  companion object {
    val type: ObjectType = ObjectType.Builder("ReportPhoto").build()
  }
}
