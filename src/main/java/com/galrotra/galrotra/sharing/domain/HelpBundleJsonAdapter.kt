/*
 * Reads and writes HelpBundle JSON by hand, handing each field to a nested Moshi adapter obtained
 * once at construction. fromJson collects the four fields as nullable locals while walking the
 * object. It rejects explicit nulls at once and checks for absent keys only after the object
 * closes. toJson writes all four keys in a fixed order.
 */
package com.galrotra.galrotra.sharing.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HelpBundleJsonAdapter(moshi: Moshi) : JsonAdapter<HelpBundle>() {
    /**
     * selectName returns a name's position in this list, so the order r, t, d, s must match the
     * when branches 0 to 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("r", "t", "d", "s")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "appNameReplaceToken"
    )

    private val helpDescriptionAdapter: JsonAdapter<HelpDescription> =
        moshi.adapter<HelpDescription>(
            HelpDescription::class.java,
            emptySet(),
            "description"
        )

    /**
     * This is built for the generic type List<HelpSection>, so Moshi supplies a collection adapter
     * that uses the HelpSection adapter for each element.
     */
    private val listOfHelpSectionAdapter: JsonAdapter<List<HelpSection>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            HelpSection::class.java
        ),
        emptySet(),
        "sections"
    )

    /**
     * The capacity of 32 is exact: 21 characters for the prefix, 10 for HelpBundle and 1 for the
     * closing parenthesis.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("HelpBundle").append(')')
    }

    override fun fromJson(reader: JsonReader): HelpBundle? {
        reader.beginObject()
        var appNameReplaceToken: String? = null
        var title: String? = null
        var description: HelpDescription? = null
        var sections: List<HelpSection>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields never
                    // fail the read.
                    reader.skipName()
                    reader.skipValue()
                }

                // A key given twice keeps its last value. An explicit null throws unexpectedNull,
                // naming both the Kotlin property and the JSON key.
                0 -> {
                    appNameReplaceToken = stringAdapter.fromJson(reader)
                    if (appNameReplaceToken == null) {
                        throw Util.unexpectedNull("appNameReplaceToken", "r", reader)
                    }
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "t", reader)
                    }
                }

                2 -> {
                    description = helpDescriptionAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "d", reader)
                    }
                }

                3 -> {
                    sections = listOfHelpSectionAdapter.fromJson(reader)
                    if (sections == null) {
                        throw Util.unexpectedNull("sections", "s", reader)
                    }
                }
            }
        }
        reader.endObject()

        // Because throw has type Nothing, this line throws only while the field is still null;
        // otherwise it smart-casts the field to non-null for the constructor. Checks run in field
        // order, so {"t":"A","x":1} fails on r first.
        `appNameReplaceToken` === null && throw Util.missingProperty(
            "appNameReplaceToken",
            "r",
            reader
        )
        `title` === null && throw Util.missingProperty("title", "t", reader)
        `description` === null && throw Util.missingProperty("description", "d", reader)
        `sections` === null && throw Util.missingProperty("sections", "s", reader)
        return HelpBundle(
            appNameReplaceToken = `appNameReplaceToken`,
            title = `title`,
            description = `description`,
            sections = `sections`
        )
    }

    /**
     * A null value throws instead of writing JSON null; wrapping the adapter with nullSafe()
     * handles that case.
     */
    override fun toJson(writer: JsonWriter, value: HelpBundle?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("r")
        stringAdapter.toJson(writer, value.appNameReplaceToken)

        writer.name("t")
        stringAdapter.toJson(writer, value.title)

        writer.name("d")
        helpDescriptionAdapter.toJson(writer, value.description)

        writer.name("s")
        listOfHelpSectionAdapter.toJson(writer, value.sections)
        writer.endObject()
    }
}
