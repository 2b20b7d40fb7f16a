/*
 * Converts a HelpSection to and from a JSON object whose short keys "t" and "o" hold its title and
 * its list of help topics. Reading walks the object once, fills each known field through a
 * delegate adapter obtained from Moshi, skips unknown names, and builds the section only after the
 * object closes. Writing always emits both keys, "t" before "o".
 */
package com.galrotra.galrotra.sharing.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class HelpSectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HelpSection>() {
    /**
     * selectName returns an index into this list, so 0 means "t" and 1 means "o"; any other name
     * yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("t", "o")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val listOfHelpTopicAdapter: JsonAdapter<List<HelpTopic>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, HelpTopic::class.java), emptySet(), "topics")

    public override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("HelpSection").append(')')
        }

    public override fun fromJson(reader: JsonReader): HelpSection {
        var title: String? = null
        var topics: List<HelpTopic>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected here, and a repeated key overwrites the earlier value.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "t", reader)
                1 -> topics = listOfHelpTopicAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topics", "o", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null, and this throws naming both the
        // Kotlin property and its JSON key.
        return HelpSection(
            title = title ?: throw Util.missingProperty("title", "t", reader),
            topics = topics ?: throw Util.missingProperty("topics", "o", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: HelpSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("t")
        stringAdapter.toJson(writer, value_.title)
        writer.name("o")
        listOfHelpTopicAdapter.toJson(writer, value_.topics)
        writer.endObject()
    }
}
