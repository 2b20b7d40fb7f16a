/*
 * Holds the Apollo ObjectType descriptor for the UpdateBackcountryTrailReport schema type, built
 * from its name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class UpdateBackcountryTrailReport {
  companion object {
    val type: ObjectType = ObjectType.Builder("UpdateBackcountryTrailReport").build()
  }
}
