package com.galrotra.supergraph

import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.adapter.SkiTourRegionPublisherQueryByIdQuery_ResponseAdapter.Data as DataResponseAdapter
import com.galrotra.supergraph.adapter.SkiTourRegionPublisherQueryByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.BackcountryGuideModel
import com.galrotra.supergraph.fragment.BackcountryPublisherModel
import com.galrotra.supergraph.selections.SkiTourRegionPublisherQueryByIdQuerySelections

import java.io.IOException

/**
 * Equality and hashing use only regionId, so two instances built from the same id compare equal
 * and hash alike.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
class SkiTourRegionPublisherQueryByIdQuery(
  val regionId: String,
) : Query<SkiTourRegionPublisherQueryByIdQuery.Data> {
  /**
   * The document filters snowRegions by regionId with limit 1, so this list holds at most one
   * region and is empty when none matches.
   */
  class Data(
    val snowRegions: List<SnowRegion>,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (this.snowRegions != other.snowRegions) return false

      return true
    }

    override fun hashCode(): Int = this.snowRegions.hashCode()

    override fun toString(): String = "Data(snowRegions=$snowRegions)"
  }

  class SnowRegion(
    val __typename: String,
    val id: String,
    val guides: List<Guide>,
    val publisher: Publisher?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SnowRegion) return false
      if (this.__typename != other.__typename) return false
      if (this.id != other.id) return false
      if (this.guides != other.guides) return false
      if (this.publisher != other.publisher) return false

      return true
    }

    /**
     * Fields are folded in declaration order as result = 31 * result + next, so reordering them
     * changes the hash value but not equality.
     */
    override fun hashCode(): Int {
      var result = this.__typename.hashCode()
      result = 31 * result + this.id.hashCode()
      result = 31 * result + this.guides.hashCode()
      // publisher is nullable, and Kotlin's hashCode on a null reference yields 0, so a missing
      // publisher adds nothing after the multiply by 31.
      result = 31 * result + this.publisher.hashCode()
      return result
    }

    override fun toString(): String = "SnowRegion(__typename=$__typename, id=$id, guides=$guides, publisher=$publisher)"
  }

  class Guide(
    val __typename: String,
    val backcountryGuideModel: BackcountryGuideModel,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Guide) return false
      if (this.__typename != other.__typename) return false
      if (this.backcountryGuideModel != other.backcountryGuideModel) return false

      return true
    }

    override fun hashCode(): Int {
      var result = this.__typename.hashCode()
      result = 31 * result + this.backcountryGuideModel.hashCode()
      return result
    }

    override fun toString(): String = "Guide(__typename=$__typename, backcountryGuideModel=$backcountryGuideModel)"
  }

  class Publisher(
    val __typename: String,
    val backcountryPublisherModel: BackcountryPublisherModel,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Publisher) return false
      if (this.__typename != other.__typename) return false
      if (this.backcountryPublisherModel != other.backcountryPublisherModel) return false

      return true
    }

    override fun hashCode(): Int {
      var result = this.__typename.hashCode()
      result = 31 * result + this.backcountryPublisherModel.hashCode()
      return result
    }

    override fun toString(): String = "Publisher(__typename=$__typename, backcountryPublisherModel=$backcountryPublisherModel)"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writing the regionId variable is delegated to the variables adapter, with withDefaultValues
   * passed through unchanged.
   */
  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    SkiTourRegionPublisherQueryByIdQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = DataResponseAdapter.obj()

  /**
   * The root field is named "data" and carries the selection tree that mirrors the fields
   * requested in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  )
    .selections(SkiTourRegionPublisherQueryByIdQuerySelections.__root)
    .build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SkiTourRegionPublisherQueryByIdQuery) return false
    if (this.regionId != other.regionId) return false

    return true
  }

  override fun hashCode(): Int = this.regionId.hashCode()

  @Suppress("UNNECESSARY_SAFE_CALL")
  override fun toString(): String = "SkiTourRegionPublisherQueryByIdQuery(regionId=$regionId)"

  companion object {
    const val OPERATION_ID: String = "1d3fd78372dffd1abfcb447d130100ccc176e0efc07f5718576912c8b3238f4f"

    const val OPERATION_NAME: String = "SkiTourRegionPublisherQueryById"

    /**
     * ${'$'} emits a literal dollar sign; a bare $ would start a Kotlin string template and splice
     * in a Kotlin value instead of the GraphQL variable name.
     */
    val OPERATION_DOCUMENT: String
      get() = "query SkiTourRegionPublisherQueryById(${'$'}regionId: ID!) { snowRegions(filter: { id: ${'$'}regionId } , limit: 1) { __typename id guides { __typename ...BackcountryGuideModel } publisher { __typename ...BackcountryPublisherModel } } }  fragment BackcountryPublisherModel on GuidePublisher { __typename id description logo { __typename id contentUrl } name url }  fragment BackcountryGuideModel on Guide { __typename id coverPhoto { __typename contentUrl } description name publisher { __typename ...BackcountryPublisherModel } url }"
  }
}
