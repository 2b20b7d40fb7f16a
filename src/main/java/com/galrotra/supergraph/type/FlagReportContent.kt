/*
 * Exposes one shared ObjectType for schema type FlagReportContent, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class FlagReportContent {
  companion object {
    val type: ObjectType = ObjectType.Builder("FlagReportContent").build()
  }
}
