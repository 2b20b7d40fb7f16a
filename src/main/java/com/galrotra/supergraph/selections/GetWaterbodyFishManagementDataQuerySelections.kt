/*
 * Describes the selection tree of a query for a waterbody's fish management data: length surveys
 * with their frequency histograms, and stocking counts per life stage over years. Each list is
 * nested into the one below it, leaves first, ending in __root, since object properties initialize
 * in declaration order and a parent must not read a child that is still null. No fragments are
 * used, so every field is inline and each object level selects __typename.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.Date
import com.galrotra.supergraph.type.FishLengthFrequencyDistribution
import com.galrotra.supergraph.type.FishLengthSurvey
import com.galrotra.supergraph.type.FishLifeStage
import com.galrotra.supergraph.type.FishLifeStageTimeSeries
import com.galrotra.supergraph.type.FishStockingRecord
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.WaterbodyFishManagementData

object GetWaterbodyFishManagementDataQuerySelections {
  /**
   * One histogram bucket: rangeStart and frequency are both nullable, so a bucket may arrive with
   * either value missing.
   */
  private val __lengthFrequencyDistributions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "rangeStart",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "frequency",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Minimum, weighted average and maximum length are all nullable floats;
   * lengthFrequencyDistributions reads as [FishLengthFrequencyDistribution!], meaning the list
   * itself may be null but no entry in it may be.
   */
  private val __surveyHistory: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "surveyDate",
      type = Date.type
    ).build(),
    CompiledField.Builder(
      name = "minimumLength",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "weightedAverageLength",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "maximumLength",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "lengthFrequencyDistributions",
      type = FishLengthFrequencyDistribution.type.notNull().list()
    ).selections(__lengthFrequencyDistributions).build()
  )

  /**
   * Unlike the survey fields, year and value are both non-null, so each stocking point carries an
   * Int year and a Float value.
   */
  private val __countSeries: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "year",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "value",
      type = GraphQLFloat.type.notNull()
    ).build()
  )

  /**
   * lifeStage is a non-null enum; countSeries is a nullable list of non-null year and value
   * points.
   */
  private val __stockingHistory: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lifeStage",
      type = FishLifeStage.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "countSeries",
      type = FishStockingRecord.type.notNull().list()
    ).selections(__countSeries).build()
  )

  private val __waterbodyFishManagementData: List<CompiledSelection> =
      listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "surveyHistory",
      type = FishLengthSurvey.type.notNull().list()
    ).selections(__surveyHistory).build(),
    CompiledField.Builder(
      name = "stockingHistory",
      type = FishLifeStageTimeSeries.type.notNull().list()
    ).selections(__stockingHistory).build()
  )

  /**
   * The result object is nullable; fishTypeSlug is wrapped inside a filter object, while the
   * waterbodyIdentifiers variable is passed through as the whole argument value.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "waterbodyFishManagementData",
      type = WaterbodyFishManagementData.type
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__waterbodyFishManagementData_filter).value(
        mapOf<String, CompiledVariable>(
          "fishTypeSlug" to CompiledVariable("fishTypeSlug")
        )
      ).build(),
      CompiledArgument.Builder(Query.__waterbodyFishManagementData_waterbodyIdentifiers).value(
        CompiledVariable("waterbodyIdentifiers")
      ).build()
    )).selections(__waterbodyFishManagementData).build()
  )
}
