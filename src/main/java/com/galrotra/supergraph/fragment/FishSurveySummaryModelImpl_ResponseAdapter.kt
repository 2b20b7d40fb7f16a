/*
 * Converts FishSurveySummaryModel data and each of its nested objects between Apollo JSON readers
 * and writers and Kotlin model instances, in both directions. Each nested object type has its own
 * adapter object. Its fromJson matches field names against RESPONSE_NAMES inside an object that is
 * already open, and its toJson writes those names back in the same order. The top-level adapter
 * reaches the nested adapters through obj(), list() and nullable() wrappers, and it also delegates
 * enums to FishDataRating_ResponseAdapter and dates to dateAdapter. The fishType object is
 * buffered so it can be read twice: once here for __typename and once by
 * FishTypeModelImpl_ResponseAdapter.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.dateAdapter
import com.galrotra.supergraph.type.FishDataRating
import com.galrotra.supergraph.type.adapter.FishDataRating_ResponseAdapter
import java.time.LocalDate

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object FishSurveySummaryModelImpl_ResponseAdapter {
  /**
   * Adapter for the fragment's own object, the root of every read and write in this group.
   */
  object FishSurveySummaryModel :
      Adapter<com.galrotra.supergraph.fragment.FishSurveySummaryModel> {
    /**
     * A name's position in this list is the number its when branch matches on, so reordering or
     * inserting a name means renumbering the branches; toJson spells the names out separately, so
     * a rename must be made there too.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "fishType",
        "keeperPotential", "fishLengthSurveyCount", "mostRecentFishLengthSurvey", "abundanceSummary",
        "trophyFishRecords", "lastStocked", "stockingEffort")

    /**
     * Reads fields until selectName stops returning 0 to 9; it neither begins nor ends the JSON
     * object, so the caller must already have positioned the reader inside it.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.FishSurveySummaryModel {
      var __typename: String? = null
      var id: String? = null
      var fishType: com.galrotra.supergraph.fragment.FishSurveySummaryModel.FishType? = null
      var keeperPotential: Boolean? = null
      var fishLengthSurveyCount: Int? = null
      var mostRecentFishLengthSurvey:
          com.galrotra.supergraph.fragment.FishSurveySummaryModel.MostRecentFishLengthSurvey? = null
      var abundanceSummary: com.galrotra.supergraph.fragment.FishSurveySummaryModel.AbundanceSummary? =
          null
      var trophyFishRecords:
          List<com.galrotra.supergraph.fragment.FishSurveySummaryModel.TrophyFishRecord>? = null
      var lastStocked: LocalDate? = null
      var stockingEffort: FishDataRating? = null
      // Each pass consumes one name and its value; if a name occurs twice, the later value
      // replaces the earlier one.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the whole fishType object, because FishType.fromJson rewinds and
          // reads it a second time, and rewinding needs a buffered reader.
          2 -> fishType = FishType.obj(true).fromJson(reader, customScalarAdapters)
          3 -> keeperPotential = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> fishLengthSurveyCount = IntAdapter.fromJson(reader, customScalarAdapters)
          // obj() opens and closes the nested object around the sibling adapter, and nullable()
          // lets an explicit JSON null through as a Kotlin null.
          5 -> mostRecentFishLengthSurvey = MostRecentFishLengthSurvey.obj().nullable().fromJson(reader,
              customScalarAdapters)
          6 -> abundanceSummary = AbundanceSummary.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // Only the list as a whole is wrapped in nullable(), so the list may be null but each
          // element must be an object.
          7 -> trophyFishRecords = TrophyFishRecord.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          // lastStocked is converted to a LocalDate by dateAdapter rather than read as a plain
          // string; a JSON null yields null.
          8 -> lastStocked = dateAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          9 -> stockingEffort =
              FishDataRating_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The first five fields are required: for example, a response without "id" makes
      // missingField throw for "id" even when every other field is present. The last five simply
      // stay null when absent.
      return com.galrotra.supergraph.fragment.FishSurveySummaryModel(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        fishType = fishType ?: missingField(reader, "fishType"),
        keeperPotential = keeperPotential ?: missingField(reader, "keeperPotential"),
        fishLengthSurveyCount = fishLengthSurveyCount ?: missingField(reader, "fishLengthSurveyCount"),
        mostRecentFishLengthSurvey = mostRecentFishLengthSurvey,
        abundanceSummary = abundanceSummary,
        trophyFishRecords = trophyFishRecords,
        lastStocked = lastStocked,
        stockingEffort = stockingEffort
      )
    }

    /**
     * Writes all ten names in a fixed order, including null values as explicit JSON nulls, and,
     * like fromJson, leaves opening and closing the object to the caller.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.FishSurveySummaryModel,
    ) {
      // The required fields are written with the non-null adapters, which matches the non-null
      // types fromJson builds them from.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("fishType")
      // Uses the same buffered wrapper as the read path, so the nested FishType adapter can write
      // __typename and then the fragment's fields into one object.
      FishType.obj(true).toJson(writer, customScalarAdapters, value.fishType)

      writer.name("keeperPotential")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.keeperPotential)

      writer.name("fishLengthSurveyCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.fishLengthSurveyCount)

      writer.name("mostRecentFishLengthSurvey")
      // A null survey is written as "mostRecentFishLengthSurvey": null rather than being omitted,
      // and fromJson reads either form back as null.
      MostRecentFishLengthSurvey.obj().nullable().toJson(writer, customScalarAdapters,
          value.mostRecentFishLengthSurvey)

      writer.name("abundanceSummary")
      AbundanceSummary.obj().nullable().toJson(writer, customScalarAdapters,
          value.abundanceSummary)

      writer.name("trophyFishRecords")
      TrophyFishRecord.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.trophyFishRecords)

      writer.name("lastStocked")
      dateAdapter.nullable().toJson(writer, customScalarAdapters,
          value.lastStocked)

      writer.name("stockingEffort")
      FishDataRating_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.stockingEffort)
    }
  }

  /**
   * Adapter for the fishType object, which carries its own __typename plus a FishTypeModel
   * fragment parsed from the very same JSON object.
   */
  object FishType : Adapter<com.galrotra.supergraph.fragment.FishSurveySummaryModel.FishType> {
    /**
     * Only __typename is listed; every other field of the object is left for the fragment adapter
     * that runs after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Has to be called on a buffered reader, as the obj(true) wrapper in the parent adapter
     * provides, because it rewinds to the start of the object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.FishSurveySummaryModel.FishType {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's own fields
      reader.rewind()
      // After the rewind, the fragment adapter starts again at the first field and sees the whole
      // object, __typename included.
      val fishTypeModel = FishTypeModelImpl_ResponseAdapter.FishTypeModel.fromJson(reader,
          customScalarAdapters)
      // __typename is checked only after the fragment has been parsed, so an object that lacks it
      // still goes through FishTypeModel parsing before missingField throws.
      return com.galrotra.supergraph.fragment.FishSurveySummaryModel.FishType(
        __typename = __typename ?: missingField(reader, "__typename"),
        fishTypeModel = fishTypeModel
      )
    }

    /**
     * Writes __typename first and then lets the fragment adapter add its fields to the same open
     * object, producing one flat object rather than a nested one.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.FishSurveySummaryModel.FishType,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No writer.name call comes first, so the fragment's fields sit beside __typename instead of
      // under a key of their own.
      FishTypeModelImpl_ResponseAdapter.FishTypeModel.toJson(writer, customScalarAdapters,
          value.fishTypeModel)
    }
  }

  /**
   * Adapter for the latest length survey, an optional object in which only __typename is required.
   */
  object MostRecentFishLengthSurvey :
      Adapter<com.galrotra.supergraph.fragment.FishSurveySummaryModel.MostRecentFishLengthSurvey> {
    /**
     * Indices 0 to 5 here correspond to the branches in fromJson below.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "surveyDate", "minimumLength",
        "weightedAverageLength", "maximumLength", "lengthFrequencyDistributions")

    /**
     * Example: for {"__typename":"T","minimumLength":10.5} the loop sets two fields, and the
     * result has minimumLength 10.5 while surveyDate, the other lengths and the distribution list
     * are null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.FishSurveySummaryModel.MostRecentFishLengthSurvey {
      var __typename: String? = null
      var surveyDate: LocalDate? = null
      var minimumLength: Double? = null
      var weightedAverageLength: Double? = null
      var maximumLength: Double? = null
      var lengthFrequencyDistributions:
          List<com.galrotra.supergraph.fragment.FishSurveySummaryModel.LengthFrequencyDistribution>? =
          null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // The survey date goes through the same dateAdapter as lastStocked, so both dates use
          // one LocalDate conversion.
          1 -> surveyDate = dateAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> minimumLength = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> weightedAverageLength =
              NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> maximumLength = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // Each distribution entry is read by the LengthFrequencyDistribution adapter below; only
          // the list as a whole may be null.
          5 -> lengthFrequencyDistributions =
              LengthFrequencyDistribution.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.FishSurveySummaryModel.MostRecentFishLengthSurvey(
        __typename = __typename ?: missingField(reader, "__typename"),
        surveyDate = surveyDate,
        minimumLength = minimumLength,
        weightedAverageLength = weightedAverageLength,
        maximumLength = maximumLength,
        lengthFrequencyDistributions = lengthFrequencyDistributions
      )
    }

    /**
     * Every field, null or not, is written, so reading this output back gives an equal object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.FishSurveySummaryModel.MostRecentFishLengthSurvey,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("surveyDate")
      dateAdapter.nullable().toJson(writer, customScalarAdapters, value.surveyDate)

      writer.name("minimumLength")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.minimumLength)

      writer.name("weightedAverageLength")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters,
          value.weightedAverageLength)

      writer.name("maximumLength")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maximumLength)

      writer.name("lengthFrequencyDistributions")
      LengthFrequencyDistribution.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.lengthFrequencyDistributions)
    }
  }

  /**
   * Adapter for one entry of a length survey's distribution, pairing a range start with its count.
   */
  object LengthFrequencyDistribution :
      Adapter<com.galrotra.supergraph.fragment.FishSurveySummaryModel.LengthFrequencyDistribution> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "rangeStart", "frequency")

    /**
     * Example: {"__typename":"T","rangeStart":20.0,"frequency":null} produces selectName results
     * 0, 1 and 2, then the loop ends, giving rangeStart 20.0 and frequency null. Leaving out
     * "frequency" gives the same result.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.FishSurveySummaryModel.LengthFrequencyDistribution {
      var __typename: String? = null
      var rangeStart: Double? = null
      var frequency: Int? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> rangeStart = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> frequency = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only __typename can make this throw; both numeric fields may end up null.
      return com.galrotra.supergraph.fragment.FishSurveySummaryModel.LengthFrequencyDistribution(
        __typename = __typename ?: missingField(reader, "__typename"),
        rangeStart = rangeStart,
        frequency = frequency
      )
    }

    /**
     * Writes rangeStart as a double and frequency as an integer, with the same nullable adapters
     * that read them.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.FishSurveySummaryModel.LengthFrequencyDistribution,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("rangeStart")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rangeStart)

      writer.name("frequency")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.frequency)
    }
  }

  /**
   * Adapter for the abundance summary, which nests three optional objects, each with its own
   * sibling adapter.
   */
  object AbundanceSummary :
      Adapter<com.galrotra.supergraph.fragment.FishSurveySummaryModel.AbundanceSummary> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "surveyMethod",
        "mostRecentFishAbundanceSurvey", "classQuartile", "stateQuartile")

    /**
     * Each nested object is null when its name is absent or its value is JSON null; surveyMethod
     * is a nullable string.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.FishSurveySummaryModel.AbundanceSummary {
      var __typename: String? = null
      var surveyMethod: String? = null
      var mostRecentFishAbundanceSurvey:
          com.galrotra.supergraph.fragment.FishSurveySummaryModel.MostRecentFishAbundanceSurvey? =
          null
      var classQuartile: com.galrotra.supergraph.fragment.FishSurveySummaryModel.ClassQuartile? = null
      var stateQuartile: com.galrotra.supergraph.fragment.FishSurveySummaryModel.StateQuartile? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> surveyMethod = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> mostRecentFishAbundanceSurvey = MostRecentFishAbundanceSurvey.obj().nullable().fromJson(reader,
              customScalarAdapters)
          3 -> classQuartile = ClassQuartile.obj().nullable().fromJson(reader,
              customScalarAdapters)
          4 -> stateQuartile = StateQuartile.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // As in the other nested adapters, __typename is the only required field here.
      return com.galrotra.supergraph.fragment.FishSurveySummaryModel.AbundanceSummary(
        __typename = __typename ?: missingField(reader, "__typename"),
        surveyMethod = surveyMethod,
        mostRecentFishAbundanceSurvey = mostRecentFishAbundanceSurvey,
        classQuartile = classQuartile,
        stateQuartile = stateQuartile
      )
    }

    /**
     * Writes the three nested objects through the same wrappers fromJson reads them with, so the
     * output matches what fromJson expects.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.FishSurveySummaryModel.AbundanceSummary,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("surveyMethod")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.surveyMethod)

      writer.name("mostRecentFishAbundanceSurvey")
      MostRecentFishAbundanceSurvey.obj().nullable().toJson(writer, customScalarAdapters,
          value.mostRecentFishAbundanceSurvey)

      writer.name("classQuartile")
      ClassQuartile.obj().nullable().toJson(writer, customScalarAdapters,
          value.classQuartile)

      writer.name("stateQuartile")
      StateQuartile.obj().nullable().toJson(writer, customScalarAdapters,
          value.stateQuartile)
    }
  }

  /**
   * Adapter for the latest abundance survey, combining an enum rating, a date and a double.
   */
  object MostRecentFishAbundanceSurvey :
      Adapter<com.galrotra.supergraph.fragment.FishSurveySummaryModel.MostRecentFishAbundanceSurvey> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "abundanceRating", "surveyDate",
        "costPerUnitEffort")

    /**
     * Example: {"__typename":"T","costPerUnitEffort":3.2} yields costPerUnitEffort 3.2, with
     * abundanceRating and surveyDate null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.FishSurveySummaryModel.MostRecentFishAbundanceSurvey {
      var __typename: String? = null
      var abundanceRating: FishDataRating? = null
      var surveyDate: LocalDate? = null
      var costPerUnitEffort: Double? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // The rating goes through FishDataRating_ResponseAdapter, the same enum adapter the
          // top-level stockingEffort field uses.
          1 -> abundanceRating =
              FishDataRating_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          2 -> surveyDate = dateAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> costPerUnitEffort =
              NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.FishSurveySummaryModel.MostRecentFishAbundanceSurvey(
        __typename = __typename ?: missingField(reader, "__typename"),
        abundanceRating = abundanceRating,
        surveyDate = surveyDate,
        costPerUnitEffort = costPerUnitEffort
      )
    }

    /**
     * The fields are written in the order of RESPONSE_NAMES, with the rating passed back through
     * the enum adapter.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.FishSurveySummaryModel.MostRecentFishAbundanceSurvey,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("abundanceRating")
      FishDataRating_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.abundanceRating)

      writer.name("surveyDate")
      dateAdapter.nullable().toJson(writer, customScalarAdapters,
          value.surveyDate)

      writer.name("costPerUnitEffort")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.costPerUnitEffort)
    }
  }

  /**
   * Adapter for the class quartile object, which has only lower and upper quartile values.
   */
  object ClassQuartile :
      Adapter<com.galrotra.supergraph.fragment.FishSurveySummaryModel.ClassQuartile> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "lowerQuartile", "upperQuartile")

    /**
     * Either quartile stays null when its name is absent, so a caller cannot tell a missing value
     * from an explicit null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.FishSurveySummaryModel.ClassQuartile {
      var __typename: String? = null
      var lowerQuartile: Double? = null
      var upperQuartile: Double? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> lowerQuartile = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> upperQuartile = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.FishSurveySummaryModel.ClassQuartile(
        __typename = __typename ?: missingField(reader, "__typename"),
        lowerQuartile = lowerQuartile,
        upperQuartile = upperQuartile
      )
    }

    /**
     * Writes both quartiles even when they are null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.FishSurveySummaryModel.ClassQuartile,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("lowerQuartile")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lowerQuartile)

      writer.name("upperQuartile")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.upperQuartile)
    }
  }

  /**
   * Adapter for the state quartile: the same first three names as ClassQuartile plus upperBound at
   * index 3, so the two adapters cannot be merged without handling that extra field.
   */
  object StateQuartile :
      Adapter<com.galrotra.supergraph.fragment.FishSurveySummaryModel.StateQuartile> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "lowerQuartile", "upperQuartile",
        "upperBound")

    /**
     * Example: {"__typename":"T","lowerQuartile":1.0,"upperBound":9.0} sets indices 0, 1 and 3,
     * leaving upperQuartile null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.FishSurveySummaryModel.StateQuartile {
      var __typename: String? = null
      var lowerQuartile: Double? = null
      var upperQuartile: Double? = null
      var upperBound: Double? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> lowerQuartile = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> upperQuartile = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> upperBound = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.FishSurveySummaryModel.StateQuartile(
        __typename = __typename ?: missingField(reader, "__typename"),
        lowerQuartile = lowerQuartile,
        upperQuartile = upperQuartile,
        upperBound = upperBound
      )
    }

    /**
     * Writes upperBound last, after the two quartiles, following the order of RESPONSE_NAMES.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.FishSurveySummaryModel.StateQuartile,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("lowerQuartile")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lowerQuartile)

      writer.name("upperQuartile")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.upperQuartile)

      writer.name("upperBound")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.upperBound)
    }
  }

  /**
   * Adapter for one element of the fragment's trophyFishRecords list.
   */
  object TrophyFishRecord :
      Adapter<com.galrotra.supergraph.fragment.FishSurveySummaryModel.TrophyFishRecord> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "surveyYear",
        "largestSurveyedLength")

    /**
     * Each element the parent's list() wrapper reaches is parsed here after obj() has opened it.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.FishSurveySummaryModel.TrophyFishRecord {
      var __typename: String? = null
      var surveyYear: String? = null
      var largestSurveyedLength: Double? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // The survey year is read as a nullable string, not as a number.
          1 -> surveyYear = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> largestSurveyedLength =
              NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.FishSurveySummaryModel.TrophyFishRecord(
        __typename = __typename ?: missingField(reader, "__typename"),
        surveyYear = surveyYear,
        largestSurveyedLength = largestSurveyedLength
      )
    }

    /**
     * Writes the year back as a string and the length as a double, mirroring fromJson.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.FishSurveySummaryModel.TrophyFishRecord,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("surveyYear")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.surveyYear)

      writer.name("largestSurveyedLength")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters,
          value.largestSurveyedLength)
    }
  }
}
