/*
 * Describes a GraphQL read of user trait summaries that takes an optional apps argument, pairing
 * the operation text and identifiers with typed result classes. The query object carries only the
 * apps variable, which defaults to Optional.Absent so the no-argument constructor leaves it out;
 * serializeVariables passes it to the variables adapter and adapter() parses the response into
 * Data, UserTraitsSummary and Trait objects. Result classes compare and hash every field,
 * including __typename, and apart from __typename and Trait.id every field is nullable.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.GetUserTraitSummariesQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.GetUserTraitSummariesQuery_VariablesAdapter
import com.galrotra.supergraph.selections.GetUserTraitSummariesQuerySelections
import com.galrotra.supergraph.type.App

/**
 * apps has three states: Optional.Absent omits the variable, a present null sends it as null, and
 * a present list sends those apps; the GraphQL type [App!] allows a null list but no null entries,
 * which List<App>? matches.
 */
class GetUserTraitSummariesQuery(
  val apps: Optional<List<App>?> = Optional.Absent,
) : Query<GetUserTraitSummariesQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writing is delegated to the variables adapter with this query and the withDefaultValues flag
   * unchanged.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    GetUserTraitSummariesQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * Response parsing starts at the Data adapter, and obj() wraps it as an adapter for a JSON
   * object.
   */
  override fun adapter(): Adapter<Data> = GetUserTraitSummariesQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named data and typed as the schema's Query type, with selections from
   * GetUserTraitSummariesQuerySelections that match OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(
    selections = GetUserTraitSummariesQuerySelections.__root
  ).build()

  /**
   * Equality rests only on apps, so two queries built with equal Optional values are equal, while
   * Absent and a present null are not.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is GetUserTraitSummariesQuery) {
      return false
    }
    return this.apps == other.apps
  }

  override fun hashCode(): Int {
    var result = apps.hashCode()
    return result
  }

  override fun toString(): String = "GetUserTraitSummariesQuery(apps=$apps)"

  /**
   * userTraitsSummary may be null as a whole, which is a different result from an empty list.
   */
  class Data(
    val userTraitsSummary: List<UserTraitsSummary>?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      return this.userTraitsSummary == other.userTraitsSummary
    }

    override fun hashCode(): Int {
      return userTraitsSummary.hashCode()
    }

    override fun toString(): String = "Data(userTraitsSummary=$userTraitsSummary)"
  }

  /**
   * app, categories and traits are each nullable, so a summary can lack any of them and readers
   * must check each.
   */
  class UserTraitsSummary(
    val __typename: String,
    val app: App?,
    val categories: List<String>?,
    val traits: List<Trait>?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is UserTraitsSummary) {
        return false
      }
      return this.__typename == other.__typename &&
          this.app == other.app &&
          this.categories == other.categories &&
          this.traits == other.traits
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + app.hashCode()
      result = result * 31 + categories.hashCode()
      result = result * 31 + traits.hashCode()
      return result
    }

    override fun toString(): String =
        "UserTraitsSummary(__typename=$__typename, app=$app, categories=$categories, traits=$traits)"
  }

  class Trait(
    val __typename: String,
    val id: String,
    val key: String?,
    val description: String?,
    val type: String?,
    val subtype: String?,
    val value: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Trait) {
        return false
      }
      return this.__typename == other.__typename &&
          this.id == other.id &&
          this.key == other.key &&
          this.description == other.description &&
          this.type == other.type &&
          this.subtype == other.subtype &&
          this.value == other.value
    }

    /**
     * Each null field contributes 0 to the chain; for a Trait with only __typename and id set, the
     * result is hash(__typename) * 31^6 + hash(id) * 31^5, with Int overflow wrapping around.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + id.hashCode()
      result = result * 31 + key.hashCode()
      result = result * 31 + description.hashCode()
      result = result * 31 + type.hashCode()
      result = result * 31 + subtype.hashCode()
      result = result * 31 + value.hashCode()
      return result
    }

    override fun toString(): String =
        "Trait(__typename=$__typename, id=$id, key=$key, description=$description, type=$type, subtype=$subtype, value=$value)"
  }

  companion object {
    /**
     * Returned by id() as the operation's identifier.
     */
    const val OPERATION_ID: String =
        "8a2aa67503e1fc39df60978b5568a54ad1c1ca1eb58c3637f499a596067f2759"

    const val OPERATION_NAME: String = "GetUserTraitSummaries"

    /**
     * A getter with no backing field, so the string is rebuilt on each access; ${'$'} yields the
     * literal dollar sign of the apps variable in the GraphQL text.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetUserTraitSummaries(${'$'}apps: [App!]) { userTraitsSummary(apps: ${'$'}apps) { __typename app categories traits { __typename id key description type subtype value } } }"
  }
}
