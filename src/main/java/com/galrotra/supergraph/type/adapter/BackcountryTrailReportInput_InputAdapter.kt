/*
 * Serializes a BackcountryTrailReportInput into GraphQL variable JSON. entityId is required and is
 * always written first. Every other property is written only when its Optional is Present, in the
 * order of the checks below, so an Absent field is omitted and a Present(null) field is sent as an
 * explicit null. Values go to type-specific adapters: a shared date adapter for dates, per-type
 * response adapters for the categorical fields and lists, a nested input adapter for photos, and
 * the built-in scalar adapters for strings, numbers and booleans.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.core.supergraph.adapters.dateAdapter
import com.galrotra.supergraph.type.BackcountryTrailReportInput

object BackcountryTrailReportInput_InputAdapter : Adapter<BackcountryTrailReportInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BackcountryTrailReportInput {
    // Always throws IllegalStateException because this input type is only ever written, never read
    // from a response.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BackcountryTrailReportInput,
  ) {
    // entityId is not Optional, so there is no presence check. The key is written on every call,
    // and its value must be a non-null String.
    writer.name("entityId")
    StringAdapter.toJson(writer, customScalarAdapters, value.entityId)
    // richPlaceId uses the non-null StringAdapter without nullable(), so a Present value is always
    // a real string; to clear it, leave it Absent.
    if (value.richPlaceId is Optional.Present) {
      writer.name("richPlaceId")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.richPlaceId)
    }
    if (value.activityType is Optional.Present) {
      writer.name("activityType")
      BackcountryTrailActivityType_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.activityType)
    }
    // Dates go through dateAdapter from the core adapters package rather than a built-in scalar,
    // and nullable() lets Present(null) emit "observedOn":null. expectedOpenDate below follows the
    // same pattern.
    if (value.observedOn is Optional.Present) {
      writer.name("observedOn")
      dateAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.observedOn)
    }
    if (value.expectedOpenDate is Optional.Present) {
      writer.name("expectedOpenDate")
      dateAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.expectedOpenDate)
    }
    if (value.trafficLevel is Optional.Present) {
      writer.name("trafficLevel")
      TrafficLevel_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.trafficLevel)
    }
    if (value.parkingAvailability is Optional.Present) {
      writer.name("parkingAvailability")
      ParkingAvailability_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.parkingAvailability)
    }
    // A Present list is written as a JSON array, with each element written by
    // BackcountryTrailObstruction_ResponseAdapter. The elements cannot be null, only the whole
    // list can. snowConditions, snowGear and waterSources have this same shape.
    if (value.trailObstructions is Optional.Present) {
      writer.name("trailObstructions")
      BackcountryTrailObstruction_ResponseAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.trailObstructions)
    }
    if (value.trailStatus is Optional.Present) {
      writer.name("trailStatus")
      BackcountryTrailStatus_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.trailStatus)
    }
    if (value.snowStatus is Optional.Present) {
      writer.name("snowStatus")
      BackcountrySnowStatus_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.snowStatus)
    }
    if (value.primarySurfaceCondition is Optional.Present) {
      writer.name("primarySurfaceCondition")
      BackcountryTrailSurfaceCondition_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.primarySurfaceCondition)
    }
    if (value.snowConditions is Optional.Present) {
      writer.name("snowConditions")
      BackcountrySnowCondition_ResponseAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.snowConditions)
    }
    if (value.skinTrackCondition is Optional.Present) {
      writer.name("skinTrackCondition")
      BackcountrySkinTrackCondition_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.skinTrackCondition)
    }
    if (value.snowDepth is Optional.Present) {
      writer.name("snowDepth")
      BackcountrySnowDepth_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.snowDepth)
    }
    // snowLine is a nullable Double written as a JSON number; for example, Present(1250.0) writes
    // "snowLine":1250.0.
    if (value.snowLine is Optional.Present) {
      writer.name("snowLine")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.snowLine)
    }
    if (value.snowGear is Optional.Present) {
      writer.name("snowGear")
      BackcountrySnowGear_ResponseAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.snowGear)
    }
    if (value.checkInDayPeriod is Optional.Present) {
      writer.name("checkInDayPeriod")
      PeriodOfDay_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.checkInDayPeriod)
    }
    // Each photo is a nested input object written by ReportPhotoInput_InputAdapter through obj(),
    // which adds the braces around each element, so two photos produce "photos":[{...},{...}].
    if (value.photos is Optional.Present) {
      writer.name("photos")
      ReportPhotoInput_InputAdapter.obj().list().nullable().present().toJson(writer,
          customScalarAdapters, value.photos)
    }
    if (value.details is Optional.Present) {
      writer.name("details")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.details)
    }
    // bypassModeration is sent only when Present. If it is Absent the key is left out entirely, so
    // the request carries no value for it rather than false.
    if (value.bypassModeration is Optional.Present) {
      writer.name("bypassModeration")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.bypassModeration)
    }
    if (value.reportType is Optional.Present) {
      writer.name("reportType")
      ReportType_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.reportType)
    }
    if (value.waterSources is Optional.Present) {
      writer.name("waterSources")
      WaterSources_ResponseAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.waterSources)
    }
  }
}
