/*
 * Compiles the fish survey summary fragment into nested selection lists, one private list per
 * object level, all joined into __root. A single shared __typename field is reused at every level.
 * The floats helper turns a run of names into nullable Float fields so that lists can be built by
 * concatenation. Each private list, and the shared field, must be declared above every list that
 * uses them, because object properties are initialized from top to bottom.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.Date
import com.galrotra.supergraph.type.FishAbundanceSummary
import com.galrotra.supergraph.type.FishAbundanceSurvey
import com.galrotra.supergraph.type.FishDataRating
import com.galrotra.supergraph.type.FishLengthFrequencyDistribution
import com.galrotra.supergraph.type.FishLengthSurvey
import com.galrotra.supergraph.type.FishSurveyQuartileSummary
import com.galrotra.supergraph.type.FishType
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.WaterbodyTrophyFishRecord

/**
 * Selections of `fragment FishSurveySummaryModel on FishSurveySummary`: the fish type, keeper
 * potential, the latest length survey with its length distribution, the abundance summary with its
 * quartiles, trophy records, last stocking and stocking effort.
 */
object FishSurveySummaryModelSelections {
  /**
   * Built once and placed at the head of every level's list, instead of being rebuilt for each
   * one.
   */
  private val __typename: CompiledField = CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build()

  /**
   * Maps each name, in the given order, to a nullable GraphQLFloat field with no sub-selections.
   * For example, floats("minimumLength", "weightedAverageLength", "maximumLength") yields three
   * fields in that order.
   */
  private fun floats(vararg names: String) = names.map { CompiledField.Builder(name = it, type = GraphQLFloat.type).build() }

  private val __fishType: List<CompiledSelection> = listOf(
    __typename,
    CompiledFragment.Builder(typeCondition = "FishType", possibleTypes = listOf("FishType"))
      .selections(FishTypeModelSelections.__root).build()
  )

  /**
   * In each distribution bucket, both rangeStart and frequency may be null.
   */
  private val __lengthFrequencyDistributions: List<CompiledSelection> = listOf(
    __typename,
    CompiledField.Builder(name = "rangeStart", type = GraphQLFloat.type).build(),
    CompiledField.Builder(name = "frequency", type = GraphQLInt.type).build()
  )

  /**
   * The + operator keeps list order, so this list reads __typename, surveyDate, the three length
   * floats, then lengthFrequencyDistributions: six entries in all. lengthFrequencyDistributions is
   * a nullable list with non-null items.
   */
  private val __mostRecentFishLengthSurvey: List<CompiledSelection> = listOf(
    __typename,
    CompiledField.Builder(name = "surveyDate", type = Date.type).build()
  ) + floats("minimumLength", "weightedAverageLength", "maximumLength") + listOf(
    CompiledField.Builder(name = "lengthFrequencyDistributions", type = FishLengthFrequencyDistribution.type.notNull().list())
      .selections(__lengthFrequencyDistributions).build()
  )

  /**
   * Four entries in this order: __typename, abundanceRating, surveyDate and costPerUnitEffort.
   * Every field after __typename may be null.
   */
  private val __mostRecentFishAbundanceSurvey: List<CompiledSelection> = listOf(
    __typename,
    CompiledField.Builder(name = "abundanceRating", type = FishDataRating.type).build(),
    CompiledField.Builder(name = "surveyDate", type = Date.type).build()
  ) + floats("costPerUnitEffort")

  /**
   * Three entries. __stateQuartile below has the same fields plus upperBound, making four.
   */
  private val __classQuartile: List<CompiledSelection> = listOf(__typename) + floats("lowerQuartile", "upperQuartile")

  private val __stateQuartile: List<CompiledSelection> = listOf(__typename) + floats("lowerQuartile", "upperQuartile", "upperBound")

  /**
   * classQuartile and stateQuartile share the FishSurveyQuartileSummary type but request different
   * field sets, so each has its own list.
   */
  private val __abundanceSummary: List<CompiledSelection> = listOf(
    __typename,
    CompiledField.Builder(name = "surveyMethod", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "mostRecentFishAbundanceSurvey", type = FishAbundanceSurvey.type)
      .selections(__mostRecentFishAbundanceSurvey).build(),
    CompiledField.Builder(name = "classQuartile", type = FishSurveyQuartileSummary.type).selections(__classQuartile).build(),
    CompiledField.Builder(name = "stateQuartile", type = FishSurveyQuartileSummary.type).selections(__stateQuartile).build()
  )

  private val __trophyFishRecords: List<CompiledSelection> = listOf(
    __typename,
    CompiledField.Builder(name = "surveyYear", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "largestSurveyedLength", type = GraphQLFloat.type).build()
  )

  /**
   * At the top level, id, fishType, keeperPotential and fishLengthSurveyCount are required.
   * trophyFishRecords is [WaterbodyTrophyFishRecord!], a nullable list of non-null records, and
   * the remaining fields may be null.
   */
  val __root: List<CompiledSelection> = listOf(
    __typename,
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "fishType", type = FishType.type.notNull()).selections(__fishType).build(),
    CompiledField.Builder(name = "keeperPotential", type = GraphQLBoolean.type.notNull()).build(),
    CompiledField.Builder(name = "fishLengthSurveyCount", type = GraphQLInt.type.notNull()).build(),
    CompiledField.Builder(name = "mostRecentFishLengthSurvey", type = FishLengthSurvey.type)
      .selections(__mostRecentFishLengthSurvey).build(),
    CompiledField.Builder(name = "abundanceSummary", type = FishAbundanceSummary.type).selections(__abundanceSummary).build(),
    CompiledField.Builder(name = "trophyFishRecords", type = WaterbodyTrophyFishRecord.type.notNull().list())
      .selections(__trophyFishRecords).build(),
    CompiledField.Builder(name = "lastStocked", type = Date.type).build(),
    CompiledField.Builder(name = "stockingEffort", type = FishDataRating.type).build()
  )
}
