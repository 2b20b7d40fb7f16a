/*
 * Describes a GraphQL query with no variables that fetches the sidekick about content: the
 * how-it-works text and the legal disclaimer. Since there are no variables, any two instances are
 * interchangeable, so equality and hashing depend only on the class. The response adapter builds a
 * Data holding one non-null SidekickAboutContent. rootField() attaches the generated selections to
 * the root "data" field.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.SidekickAboutContentQuery_ResponseAdapter
import com.galrotra.supergraph.selections.SidekickAboutContentQuerySelections

class SidekickAboutContentQuery() : Query<SidekickAboutContentQuery.Data> {
  /**
   * Any two instances are equal because there is no state to compare. This matches hashCode below,
   * which also uses only the class.
   */
  override fun equals(other: Any?): Boolean = other != null && this::class == other::class

  override fun hashCode(): Int = this::class.hashCode()

  /**
   * Returns a fixed identifier tied to OPERATION_DOCUMENT as written here.
   */
  override fun id(): String = "da344bbb1f624bbda9f99df33bc616bd51fd1aa58fd9d0de7f40d996890fd4e9"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "sidekickAboutContentQuery"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // This operation has no variables.
  }

  override fun adapter(): Adapter<Data> = SidekickAboutContentQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.galrotra.supergraph.type.Query.type
  ).selections(SidekickAboutContentQuerySelections.__root).build()

  /**
   * sidekickAboutContent is non-null, so a valid response always carries this object.
   */
  class Data(
    val sidekickAboutContent: SidekickAboutContent,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (sidekickAboutContent != other.sidekickAboutContent) return false
      return true
    }

    override fun hashCode(): Int = sidekickAboutContent.hashCode()

    override fun toString(): String = "Data(sidekickAboutContent=$sidekickAboutContent)"
  }

  class SidekickAboutContent(
    val __typename: String,
    val howItWorks: String,
    val legalDisclaimer: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SidekickAboutContent) return false
      if (__typename != other.__typename) return false
      if (howItWorks != other.howItWorks) return false
      if (legalDisclaimer != other.legalDisclaimer) return false
      return true
    }

    /**
     * Folds __typename, howItWorks and legalDisclaimer in that order with factor 31, consistent
     * with equals.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + howItWorks.hashCode()
      result = 31 * result + legalDisclaimer.hashCode()
      return result
    }

    override fun toString(): String = "SidekickAboutContent(__typename=$__typename, howItWorks=$howItWorks, legalDisclaimer=$legalDisclaimer)"
  }

  companion object {
    /**
     * The selected fields must stay in step with the properties of SidekickAboutContent.
     */
    val OPERATION_DOCUMENT: String
      get() = "query sidekickAboutContentQuery { sidekickAboutContent { __typename howItWorks legalDisclaimer } }"
  }
}
