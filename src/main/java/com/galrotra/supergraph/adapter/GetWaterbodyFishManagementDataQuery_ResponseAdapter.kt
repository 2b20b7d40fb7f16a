/*
 * Converts the JSON response of the waterbody fish management query into the query's nested model
 * objects and writes those objects back to JSON. Parsing descends from Data to
 * WaterbodyFishManagementData, then to its SurveyHistory and StockingHistory lists, then to their
 * LengthFrequencyDistribution and CountSeries lists, with each step wrapped in obj(), list() and
 * nullable() as needed. Each fromJson matches a field name to its position in that adapter's own
 * RESPONSE_NAMES, and throws through missingField when a field it treats as required never
 * arrived. Each toJson writes the same names back in list order.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.dateAdapter
import com.galrotra.supergraph.GetWaterbodyFishManagementDataQuery
import com.galrotra.supergraph.type.FishLifeStage
import com.galrotra.supergraph.type.adapter.FishLifeStage_ResponseAdapter
import java.time.LocalDate

/**
 * Holds one adapter per object in the response; parents refer to child adapters by name, so
 * renaming an adapter means updating the wrapper chains that use it.
 */
object GetWaterbodyFishManagementDataQuery_ResponseAdapter {

     /**
      * Every field of a count series entry is required: year and value are read with the
      * non-nullable Int and Double adapters, and an absent key fails at the missingField checks
      * below.
      */
     object CountSeries : Adapter<GetWaterbodyFishManagementDataQuery.CountSeries> {
         override fun fromJson(
             reader: JsonReader,
             customScalarAdapters: CustomScalarAdapters
         ): GetWaterbodyFishManagementDataQuery.CountSeries {
             // The locals start as null so the checks after the loop can tell which keys never
             // appeared; a key that appears twice overwrites the earlier value.
             var __typename: String? = null
             var year: Int? = null
             var value: Double? = null
             while (true) {
                 // selectName returns the index of the name within RESPONSE_NAMES, so these branch
                 // numbers must stay in step with that list's order; for example "value" is third
                 // in the list and is handled by branch 2, and any other result ends the loop.
                 when (reader.selectName(RESPONSE_NAMES)) {
                     0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                     1 -> year = IntAdapter.fromJson(reader, customScalarAdapters)
                     2 -> value = DoubleAdapter.fromJson(reader, customScalarAdapters)
                     else -> break
                 }
             }
             // missingField throws, so an entry without __typename, year or value fails the whole
             // parse instead of yielding a partial object.
             if (__typename == null) {
                 missingField(reader, "__typename")
             }
             if (year == null) {
                 missingField(reader, "year")
             }
             if (value == null) {
                 missingField(reader, "value")
             }
             return GetWaterbodyFishManagementDataQuery.CountSeries(
                 __typename = __typename,
                 year = year,
                 value = value
             )
         }

         /**
          * Writes only names and values and no braces; the enclosing object is opened and closed
          * by the obj() wrapper that callers apply.
          */
         override fun toJson(
             writer: JsonWriter,
             customScalarAdapters: CustomScalarAdapters,
             value: GetWaterbodyFishManagementDataQuery.CountSeries
         ) {
             writer.name("__typename")
             StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

             writer.name("year")
             IntAdapter.toJson(writer, customScalarAdapters, value.year)

             writer.name("value")
             DoubleAdapter.toJson(writer, customScalarAdapters, value.value)
         }

         /**
          * The order here defines the indices that the when branches in fromJson match on, so
          * reordering it without renumbering those branches routes values to the wrong fields.
          */
         @JvmField
         val RESPONSE_NAMES: List<String> = listOf(
             "__typename",
             "year",
             "value",
         )
     }

     /**
      * This is the root of the response: its only field is nullable and has no missingField check,
      * so if the key is absent or null, the result is Data with a null field rather than an error.
      */
     object Data : Adapter<GetWaterbodyFishManagementDataQuery.Data> {
         override fun fromJson(
             reader: JsonReader,
             customScalarAdapters: CustomScalarAdapters
         ): GetWaterbodyFishManagementDataQuery.Data {
             var waterbodyFishManagementData: GetWaterbodyFishManagementDataQuery.WaterbodyFishManagementData? =
                 null
             while (true) {
                 when (reader.selectName(RESPONSE_NAMES)) {
                     // obj() lets the nested adapter consume a JSON object, and nullable() accepts
                     // a JSON null for the whole entry.
                     0 -> waterbodyFishManagementData = WaterbodyFishManagementData.obj().nullable().fromJson(reader, customScalarAdapters)
                     else -> break
                 }
             }
             return GetWaterbodyFishManagementDataQuery.Data(
                 waterbodyFishManagementData = waterbodyFishManagementData
             )
         }

         override fun toJson(
             writer: JsonWriter,
             customScalarAdapters: CustomScalarAdapters,
             value: GetWaterbodyFishManagementDataQuery.Data
         ) {
             writer.name("waterbodyFishManagementData")
             // Mirrors the read path, so a null field is written as an explicit JSON null.
             WaterbodyFishManagementData.obj().nullable().toJson(
                 writer,
                 customScalarAdapters,
                 value.waterbodyFishManagementData
             )
         }

         @JvmField
         val RESPONSE_NAMES: List<String> = listOf(
             "waterbodyFishManagementData",
         )
     }

     /**
      * Only __typename is required here; rangeStart and frequency go through nullable adapters and
      * stay null when the key is absent or its value is null.
      */
     object LengthFrequencyDistribution : Adapter<GetWaterbodyFishManagementDataQuery.LengthFrequencyDistribution> {
         override fun fromJson(
             reader: JsonReader,
             customScalarAdapters: CustomScalarAdapters
         ): GetWaterbodyFishManagementDataQuery.LengthFrequencyDistribution {
             var __typename: String? = null
             var rangeStart: Double? = null
             var frequency: Int? = null
             while (true) {
                 when (reader.selectName(RESPONSE_NAMES)) {
                     0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                     1 -> rangeStart = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                     2 -> frequency = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                     else -> break
                 }
             }
             if (__typename == null) {
                 missingField(reader, "__typename")
             }
             return GetWaterbodyFishManagementDataQuery.LengthFrequencyDistribution(
                 __typename = __typename,
                 rangeStart = rangeStart,
                 frequency = frequency
             )
         }

         override fun toJson(
             writer: JsonWriter,
             customScalarAdapters: CustomScalarAdapters,
             value: GetWaterbodyFishManagementDataQuery.LengthFrequencyDistribution
         ) {
             writer.name("__typename")
             StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

             writer.name("rangeStart")
             NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rangeStart)

             writer.name("frequency")
             NullableIntAdapter.toJson(writer, customScalarAdapters, value.frequency)
         }

         @JvmField
         val RESPONSE_NAMES: List<String> = listOf(
             "__typename",
             "rangeStart",
             "frequency",
         )
     }

     /**
      * lifeStage is required and decoded by the FishLifeStage adapter, while countSeries may be
      * null as a whole.
      */
     object StockingHistory : Adapter<GetWaterbodyFishManagementDataQuery.StockingHistory> {
         override fun fromJson(
             reader: JsonReader,
             customScalarAdapters: CustomScalarAdapters
         ): GetWaterbodyFishManagementDataQuery.StockingHistory {
             var __typename: String? = null
             var lifeStage: FishLifeStage? = null
             var countSeries:
                 List<GetWaterbodyFishManagementDataQuery.CountSeries>? =
                     null
             while (true) {
                 when (reader.selectName(RESPONSE_NAMES)) {
                     0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                     1 -> lifeStage = FishLifeStage_ResponseAdapter.fromJson(reader, customScalarAdapters)
                     // The list may be null, but because list() sits directly over obj() with no
                     // nullable element wrapper, each element present must be a count series
                     // object.
                     2 -> countSeries = CountSeries.obj().list().nullable().fromJson(reader, customScalarAdapters)
                     else -> break
                 }
             }
             if (__typename == null) {
                 missingField(reader, "__typename")
             }
             // Unlike countSeries, a missing lifeStage fails the parse, so every built entry has a
             // life stage.
             if (lifeStage == null) {
                 missingField(reader, "lifeStage")
             }
             return GetWaterbodyFishManagementDataQuery.StockingHistory(
                 __typename = __typename,
                 lifeStage = lifeStage,
                 countSeries = countSeries
             )
         }

         override fun toJson(
             writer: JsonWriter,
             customScalarAdapters: CustomScalarAdapters,
             value: GetWaterbodyFishManagementDataQuery.StockingHistory
         ) {
             writer.name("__typename")
             StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

             writer.name("lifeStage")
             // Passes lifeStage through the same FishLifeStage adapter used for reading, so
             // reading and writing stay symmetric.
             FishLifeStage_ResponseAdapter.toJson(writer, customScalarAdapters, value.lifeStage)

             writer.name("countSeries")
             CountSeries.obj().list().nullable().toJson(writer, customScalarAdapters, value.countSeries)
         }

         @JvmField
         val RESPONSE_NAMES: List<String> = listOf(
             "__typename",
             "lifeStage",
             "countSeries",
         )
     }

     /**
      * Apart from __typename, every field of a survey entry is optional, so an entry holding only
      * __typename still parses.
      */
     object SurveyHistory : Adapter<GetWaterbodyFishManagementDataQuery.SurveyHistory> {
         override fun fromJson(
             reader: JsonReader,
             customScalarAdapters: CustomScalarAdapters
         ): GetWaterbodyFishManagementDataQuery.SurveyHistory {
             var __typename: String? = null
             var surveyDate: LocalDate? = null
             var minimumLength: Double? = null
             var weightedAverageLength: Double? = null
             var maximumLength: Double? = null
             var lengthFrequencyDistributions:
                 List<GetWaterbodyFishManagementDataQuery.LengthFrequencyDistribution>? =
                 null
             while (true) {
                 when (reader.selectName(RESPONSE_NAMES)) {
                     0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                     // surveyDate is decoded by the shared dateAdapter into a LocalDate, and
                     // nullable() maps a JSON null to null instead of passing it to the date
                     // adapter.
                     1 -> surveyDate = dateAdapter.nullable().fromJson(reader, customScalarAdapters)
                     2 -> minimumLength = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                     3 -> weightedAverageLength = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                     4 -> maximumLength = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                     // A null array stays null, but a present array must hold only objects,
                     // because the element adapter is not wrapped in nullable().
                     5 -> lengthFrequencyDistributions = LengthFrequencyDistribution.obj().list().nullable().fromJson(reader, customScalarAdapters)
                     else -> break
                 }
             }
             if (__typename == null) {
                 missingField(reader, "__typename")
             }
             return GetWaterbodyFishManagementDataQuery.SurveyHistory(
                 __typename = __typename,
                 surveyDate = surveyDate,
                 minimumLength = minimumLength,
                 weightedAverageLength = weightedAverageLength,
                 maximumLength = maximumLength,
                 lengthFrequencyDistributions = lengthFrequencyDistributions
             )
         }

         override fun toJson(
             writer: JsonWriter,
             customScalarAdapters: CustomScalarAdapters,
             value: GetWaterbodyFishManagementDataQuery.SurveyHistory
         ) {
             writer.name("__typename")
             StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

             writer.name("surveyDate")
             // Uses the same nullable dateAdapter wrapper as fromJson, so a null date is written
             // as JSON null.
             dateAdapter.nullable().toJson(writer, customScalarAdapters, value.surveyDate)

             writer.name("minimumLength")
             NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.minimumLength)

             writer.name("weightedAverageLength")
             NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.weightedAverageLength)

             writer.name("maximumLength")
             NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maximumLength)

             writer.name("lengthFrequencyDistributions")
             LengthFrequencyDistribution.obj().list().nullable().toJson(writer, customScalarAdapters, value.lengthFrequencyDistributions)
         }

         @JvmField
         val RESPONSE_NAMES: List<String> = listOf(
             "__typename",
             "surveyDate",
             "minimumLength",
             "weightedAverageLength",
             "maximumLength",
             "lengthFrequencyDistributions",
         )
     }

     /**
      * Both history lists are optional, so with neither key present the result carries only
      * __typename and two null lists.
      */
     object WaterbodyFishManagementData : Adapter<GetWaterbodyFishManagementDataQuery.WaterbodyFishManagementData> {
         override fun fromJson(
             reader: JsonReader,
             customScalarAdapters: CustomScalarAdapters
         ): GetWaterbodyFishManagementDataQuery.WaterbodyFishManagementData {
             var __typename: String? = null
             var surveyHistory:
                 List<GetWaterbodyFishManagementDataQuery.SurveyHistory>? =
                     null
             var stockingHistory:
                 List<GetWaterbodyFishManagementDataQuery.StockingHistory>? =
                     null
             while (true) {
                 when (reader.selectName(RESPONSE_NAMES)) {
                     0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                     // Each survey entry is parsed by the SurveyHistory adapter above, which in
                     // turn parses its length frequency buckets, so an error deep in a bucket
                     // aborts this whole object.
                     1 -> surveyHistory = SurveyHistory.obj().list().nullable().fromJson(reader, customScalarAdapters)
                     2 -> stockingHistory = StockingHistory.obj().list().nullable().fromJson(reader, customScalarAdapters)
                     else -> break
                 }
             }
             if (__typename == null) {
                 missingField(reader, "__typename")
             }
             return GetWaterbodyFishManagementDataQuery.WaterbodyFishManagementData(
                 __typename = __typename,
                 surveyHistory = surveyHistory,
                 stockingHistory = stockingHistory
             )
         }

         /**
          * An absent list that was read as null is written back as an explicit JSON null, so
          * reading and then writing does not reproduce a missing key.
          */
         override fun toJson(
             writer: JsonWriter,
             customScalarAdapters: CustomScalarAdapters,
             value: GetWaterbodyFishManagementDataQuery.WaterbodyFishManagementData
         ) {
             writer.name("__typename")
             StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

             writer.name("surveyHistory")
             SurveyHistory.obj().list().nullable().toJson(
                 writer,
                 customScalarAdapters,
                 value.surveyHistory
             )

             writer.name("stockingHistory")
             StockingHistory.obj().list().nullable().toJson(
                 writer,
                 customScalarAdapters,
                 value.stockingHistory
             )
         }

         /**
          * Branch 1 in fromJson expects "surveyHistory" and branch 2 expects "stockingHistory";
          * these indices depend on this order.
          */
         @JvmField
         val RESPONSE_NAMES: List<String> = listOf(
             "__typename",
             "surveyHistory",
             "stockingHistory",
         )
     }
 }
