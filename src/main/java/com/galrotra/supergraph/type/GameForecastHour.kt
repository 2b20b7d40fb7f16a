/*
 * Type descriptor for the GraphQL object GameForecastHour, with no interfaces.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class GameForecastHour {
  companion object {
    val type: ObjectType = ObjectType.Builder("GameForecastHour").build()
  }
}
