/*
 * Compiled Apollo shape of the myGaragePhotoUploadParameters query: a list of parameter objects
 * from which only __typename and url are read, with no arguments.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.MyGaragePhotoUploadParameters
import com.galrotra.supergraph.type.URL

@Suppress("RemoveRedundantQualifierName", "UNUSED_PARAMETER")
object MyGaragePhotoUploadParametersQuerySelections {
  private val __myGaragePhotoUploadParameters: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = URL.type
    ).build()
  )

  /**
   * list() is applied with no notNull on either side, so both the list and each element may be
   * null; url is nullable as well, so callers can meet null at three levels.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "myGaragePhotoUploadParameters",
      type = MyGaragePhotoUploadParameters.type.list()
    ).selections(__myGaragePhotoUploadParameters).build()
  )
}
