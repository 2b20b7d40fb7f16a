/*
 * Parses and writes the response of the photo-upload-parameters query. Data.fromJson reads
 * reportPhotoUploadParameters, which may be null, and passes a present object to
 * ReportPhotoUploadParameters. That adapter reads __typename and url, and it routes url through
 * whatever adapter customScalarAdapters holds for the URL scalar. toJson writes the same fields in
 * the same order, so output read back by fromJson produces an equal model.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.ReportPhotoUploadParametersQuery
import com.galrotra.supergraph.type.URL

@Suppress(
  "RedundantVisibilityModifier",
  "unused",
  "RedundantUnitReturnType",
  "RemoveRedundantQualifierName",
  "UnusedImport",
  "ReplaceArrayOfWithLiteral",
  "LocalVariableName",
  "MemberVisibilityCanBePrivate",
  "PropertyName",
  "RemoveEmptyPrimaryConstructor"
)
public object ReportPhotoUploadParametersQuery_ResponseAdapter {
  public object Data : Adapter<ReportPhotoUploadParametersQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("reportPhotoUploadParameters")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ReportPhotoUploadParametersQuery.Data {
      // No missingField check follows, so an absent key and a JSON null both leave this field
      // null.
      var _reportPhotoUploadParameters: ReportPhotoUploadParametersQuery.ReportPhotoUploadParameters?
          = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() passes a JSON null through as null without calling the object adapter;
          // obj() handles the braces of a non-null object.
          0 -> _reportPhotoUploadParameters =
              ReportPhotoUploadParameters.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return ReportPhotoUploadParametersQuery.Data(
        reportPhotoUploadParameters = _reportPhotoUploadParameters
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ReportPhotoUploadParametersQuery.Data,
    ) {
      writer.name("reportPhotoUploadParameters")
      ReportPhotoUploadParameters.obj().nullable().toJson(writer,
          customScalarAdapters, value.reportPhotoUploadParameters)
    }
  }

  public object ReportPhotoUploadParameters :
      Adapter<ReportPhotoUploadParametersQuery.ReportPhotoUploadParameters> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ReportPhotoUploadParametersQuery.ReportPhotoUploadParameters {
      var __typename: String? = null
      // Typed as String because the URL scalar adapter below is requested as Adapter<String>.
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // The scalar adapter is looked up in customScalarAdapters on every read, so URL parsing
          // depends on what the caller registered there; nullable() turns a JSON null into null
          // first.
          1 -> url = customScalarAdapters.responseAdapterFor<String>(URL.type).nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // {"__typename":"P","url":null} gives url = null, while a body without __typename throws
      // through missingField.
      return ReportPhotoUploadParametersQuery.ReportPhotoUploadParameters(
        __typename = __typename ?: missingField(reader, "__typename"),
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ReportPhotoUploadParametersQuery.ReportPhotoUploadParameters,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("url")
      // Uses the same lookup as fromJson, so the URL scalar conversion is symmetric for reading
      // and writing.
      customScalarAdapters.responseAdapterFor<String>(URL.type).nullable()
          .toJson(writer, customScalarAdapters, value.url)
    }
  }
}
