/*
 * Converts the SidekickAboutContentQuery response between JSON and its data classes. Data reads or
 * writes the single sidekickAboutContent field and hands the nested object to
 * SidekickAboutContent, which handles three required strings. On reading, any required key that
 * never shows up makes missingField end the parse.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.SidekickAboutContentQuery

object SidekickAboutContentQuery_ResponseAdapter {

  object Data : Adapter<SidekickAboutContentQuery.Data> {
    /**
     * Each name's position in this list is the index selectName returns, so the when branches
     * below must keep this order.
     */
    val RESPONSE_NAMES: List<String> = listOf("sidekickAboutContent")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): SidekickAboutContentQuery.Data {
      var sidekickAboutContent: SidekickAboutContentQuery.SidekickAboutContent? = null
      while (true) {
        // The loop ends on the first result that is not a listed index; a key seen twice simply
        // overwrites the earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> sidekickAboutContent = SidekickAboutContent.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField never returns, which is why the constructor call below accepts the variable
      // as non-null.
      if (sidekickAboutContent == null) {
        missingField(reader, "sidekickAboutContent")
      }
      return SidekickAboutContentQuery.Data(sidekickAboutContent)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SidekickAboutContentQuery.Data,
    ) {
      writer.name("sidekickAboutContent")
      SidekickAboutContent.obj().toJson(writer, customScalarAdapters, value.sidekickAboutContent)
    }
  }

  object SidekickAboutContent : Adapter<SidekickAboutContentQuery.SidekickAboutContent> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "howItWorks", "legalDisclaimer")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): SidekickAboutContentQuery.SidekickAboutContent {
      var __typename: String? = null
      var howItWorks: String? = null
      var legalDisclaimer: String? = null
      while (true) {
        // For example, the key legalDisclaimer yields index 2 and lands in the third branch.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> howItWorks = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> legalDisclaimer = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (howItWorks == null) {
        missingField(reader, "howItWorks")
      }
      if (legalDisclaimer == null) {
        missingField(reader, "legalDisclaimer")
      }
      // These !! cannot fail, since each null case above already ended in missingField.
      return SidekickAboutContentQuery.SidekickAboutContent(
        __typename = __typename!!,
        howItWorks = howItWorks!!,
        legalDisclaimer = legalDisclaimer!!
      )
    }

    /**
     * Keys are written in RESPONSE_NAMES order, so fromJson can read this output back.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SidekickAboutContentQuery.SidekickAboutContent,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("howItWorks")
      StringAdapter.toJson(writer, customScalarAdapters, value.howItWorks)
      writer.name("legalDisclaimer")
      StringAdapter.toJson(writer, customScalarAdapters, value.legalDisclaimer)
    }
  }
}
