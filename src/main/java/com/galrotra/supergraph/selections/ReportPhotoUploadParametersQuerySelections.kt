/*
 * Describes a query with no arguments that reads the nullable reportPhotoUploadParameters object,
 * selecting its __typename and url. The one child list sits above __root so it is initialized
 * before __root references it.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.ReportPhotoUploadParameters
import com.galrotra.supergraph.type.URL

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RemoveRedundantQualifierName",
  "PropertyName",
  "RedundantVisibilityModifier",
  "UNUSED_PARAMETER",
  "unused",
  "USELESS_CAST",
  "RemoveExplicitTypeArguments",
  "ObjectPropertyName",
)
public object ReportPhotoUploadParametersQuerySelections {
  /**
   * url uses the URL scalar type and is nullable, so a result may carry no address.
   */
  private val __reportPhotoUploadParameters: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = URL.type
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "reportPhotoUploadParameters",
      type = ReportPhotoUploadParameters.type
    ).selections(
      selections = __reportPhotoUploadParameters
    ).build()
  )
}
