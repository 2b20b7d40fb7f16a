/*
 * Describes, for the Apollo runtime, the selection tree of a wind-only query. It has a single
 * unaliased weatherConditions root field at MINUTE interval for the location variable. Its periods
 * hold a start time, wind direction and wind velocity. Nested lists are declared before the lists
 * that embed them, because object initializers run in order.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.Time
import com.galrotra.supergraph.type.WeatherCondition
import com.galrotra.supergraph.type.WeatherPeriod

public object FetchWindSummaryQuerySelections {
  /**
   * Only __typename and startTime are non-null; both wind values are nullable Int fields.
   */
  private val __periods: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startTime",
      type = Time.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "windDirection",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "windVelocity",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Selects periods alone, with no timezone, as a nullable list of non-null WeatherPeriod items
   * shaped by __periods.
   */
  private val __weatherConditions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "periods",
      type = WeatherPeriod.type.notNull().list()
    ).selections(__periods).build()
  )

  /**
   * Passes no from or to argument, only the literal MINUTE interval and the location variable.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "weatherConditions",
      type = WeatherCondition.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__weatherConditions_interval).value("MINUTE").build(),
      CompiledArgument.Builder(Query.__weatherConditions_location).value(CompiledVariable("location")).build()
    )).selections(__weatherConditions).build()
  )
}
