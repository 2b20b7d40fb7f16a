/*
 * Reads and writes HelpDescription JSON with one shared string adapter for both fields, following
 * the same scheme as the HelpBundle adapter. Unknown keys are skipped, explicit nulls fail during
 * the walk, and absent keys fail after the object closes.
 */
package com.galrotra.galrotra.sharing.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HelpDescriptionJsonAdapter(moshi: Moshi) : JsonAdapter<HelpDescription>() {
    /**
     * A name's position in this list gives the selectName result: t is 0 and d is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("t", "d")


    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "title"
    )

    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("HelpDescription").append(')')
    }

    override fun fromJson(reader: JsonReader): HelpDescription? {
        reader.beginObject()
        var title: String? = null
        var description: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    `title` = stringAdapter.fromJson(reader)
                    if (`title` === null) {
                        throw Util.unexpectedNull("title", "t", reader)
                    }
                }

                1 -> {
                    `description` = stringAdapter.fromJson(reader)
                    if (`description` === null) {
                        throw Util.unexpectedNull("description", "d", reader)
                    }
                }
            }
        }
        reader.endObject()

        // For the input {"d":"x"}, title stays null, so the read fails with missingProperty for
        // title under key t.
        `title` === null && throw Util.missingProperty("title", "t", reader)
        `description` === null && throw Util.missingProperty("description", "d", reader)
        return HelpDescription(
            title = `title`,
            description = `description`
        )
    }

    override fun toJson(writer: JsonWriter, value: HelpDescription?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are always written as t then d, whatever order the input had.
        writer.beginObject()
        writer.name("t")
        stringAdapter.toJson(writer, value.title)

        writer.name("d")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }
}
