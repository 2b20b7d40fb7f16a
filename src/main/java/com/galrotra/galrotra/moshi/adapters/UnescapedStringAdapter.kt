package com.galrotra.galrotra.moshi.adapters

import android.text.Html
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/** Reads a string with its HTML entities unescaped (the elite benefits API's text comes escaped); writes it as it is. */
class UnescapedStringAdapter {
    @FromJson
    fun fromJson(value: String): String = Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY).toString()

    @ToJson
    fun toJson(value: String): String = value
}
