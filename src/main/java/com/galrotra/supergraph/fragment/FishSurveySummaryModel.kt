/*
 * Holds the typed result of an Apollo GraphQL fragment that summarizes survey, abundance, trophy
 * and stocking data for one fish type. Nested data classes mirror the nested selections, and each
 * one carries its own __typename. Every field except the id, type, keeper flag and survey count is
 * nullable, so callers must handle absent values.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.galrotra.supergraph.type.FishDataRating
import java.time.LocalDate

/**
 * The survey count is stored separately from the most recent length survey, so a positive count
 * can sit beside a null survey.
 */
data class FishSurveySummaryModel(
  val __typename: String,
  val id: String,
  val fishType: FishType,
  val keeperPotential: Boolean,
  val fishLengthSurveyCount: Int,
  val mostRecentFishLengthSurvey: MostRecentFishLengthSurvey?,
  val abundanceSummary: AbundanceSummary?,
  val trophyFishRecords: List<TrophyFishRecord>?,
  val lastStocked: LocalDate?,
  val stockingEffort: FishDataRating?
) : Fragment.Data {
  /**
   * Wraps a FishTypeModel value rather than declaring the fish type fields directly.
   */
  data class FishType(
    val __typename: String,
    val fishTypeModel: FishTypeModel
  )

  data class AbundanceSummary(
    val __typename: String,
    val surveyMethod: String?,
    val mostRecentFishAbundanceSurvey: MostRecentFishAbundanceSurvey?,
    val classQuartile: ClassQuartile?,
    val stateQuartile: StateQuartile?
  )

  data class MostRecentFishAbundanceSurvey(
    val __typename: String,
    val abundanceRating: FishDataRating?,
    val surveyDate: LocalDate?,
    val costPerUnitEffort: Double?
  )

  data class ClassQuartile(
    val __typename: String,
    val lowerQuartile: Double?,
    val upperQuartile: Double?
  )

  /**
   * Unlike ClassQuartile, this class adds an upperBound beside the two quartiles.
   */
  data class StateQuartile(
    val __typename: String,
    val lowerQuartile: Double?,
    val upperQuartile: Double?,
    val upperBound: Double?
  )

  data class MostRecentFishLengthSurvey(
    val __typename: String,
    val surveyDate: LocalDate?,
    val minimumLength: Double?,
    val weightedAverageLength: Double?,
    val maximumLength: Double?,
    val lengthFrequencyDistributions: List<LengthFrequencyDistribution>?
  )

  /**
   * Each entry stores only the start of its range and a count, with no range end.
   */
  data class LengthFrequencyDistribution(
    val __typename: String,
    val rangeStart: Double?,
    val frequency: Int?
  )

  data class TrophyFishRecord(
    val __typename: String,
    val surveyYear: String?,
    val largestSurveyedLength: Double?
  )
}
