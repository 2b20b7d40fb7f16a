/*
 * Describes, as an Apollo compiled selection tree, a query that fetches one snow zone by the
 * zoneId variable, together with its id, its guides and its publisher. Each private list is the
 * selection set of one field, and __root links them from the top-level snowZone field downward.
 * The guide and publisher fields come from shared fragment selections, which apply only when the
 * returned __typename is among that fragment's possible types.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.BackcountryGuideModelSelections
import com.galrotra.supergraph.fragment.selections.BackcountryPublisherModelSelections
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Guide
import com.galrotra.supergraph.type.GuidePublisher
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.SnowZone

object SkiTourZonePublisherQueryByIdQuerySelections {
  /**
   * Each guide carries __typename so the Guide fragment can be matched. A guide typed
   * FishingRegion, Guide, OffroadTrip or SnowGuide receives the BackcountryGuideModel fields, and
   * a guide of any other type receives only its __typename.
   */
  private val __guides: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Guide",
      possibleTypes = listOf("FishingRegion", "Guide", "OffroadTrip", "SnowGuide")
    ).selections(BackcountryGuideModelSelections.__root).build()
  )

  private val __publisher: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "GuidePublisher",
      possibleTypes = listOf("GuidePublisher")
    ).selections(BackcountryPublisherModelSelections.__root).build()
  )

  /**
   * Placed after __guides and __publisher and before __root because object properties initialize
   * top to bottom, so a list must exist before any list that nests it. guides is a non-null list
   * of non-null items, while publisher may be null.
   */
  private val __snowZone: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "guides",
      type = Guide.type.notNull().list().notNull()
    ).selections(__guides).build(),
    CompiledField.Builder(
      name = "publisher",
      type = GuidePublisher.type
    ).selections(__publisher).build()
  )

  /**
   * The snowZone field has a nullable type, so the whole zone can come back as null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "snowZone",
      type = SnowZone.type
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__snowZone_id).value(CompiledVariable("zoneId")).build()
    )).selections(__snowZone).build()
  )
}
