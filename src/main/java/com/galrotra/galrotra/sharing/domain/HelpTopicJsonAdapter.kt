/*
 * Reads and writes a HelpTopic as a JSON object with key "t" for the title and "i" for the info.
 * Both fields share one String adapter. fromJson fills them as names arrive in any order, skips
 * unknown names with their values, and constructs the topic only after endObject. toJson writes
 * "t" before "i".
 */
package com.galrotra.galrotra.sharing.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class HelpTopicJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HelpTopic>() {
    /**
     * Index 0 selects "t" and 1 selects "i"; names not listed yield -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("t", "i")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    public override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("HelpTopic").append(')')
        }

    public override fun fromJson(reader: JsonReader): HelpTopic {
        var title: String? = null
        var info: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "t", reader)
                1 -> info = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("info", "i", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws if either key was absent, naming the property and its JSON key; for example, an
        // object with only "t" fails on info.
        return HelpTopic(
            title = title ?: throw Util.missingProperty("title", "t", reader),
            info = info ?: throw Util.missingProperty("info", "i", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: HelpTopic?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("t")
        stringAdapter.toJson(writer, value_.title)
        writer.name("i")
        stringAdapter.toJson(writer, value_.info)
        writer.endObject()
    }
}
