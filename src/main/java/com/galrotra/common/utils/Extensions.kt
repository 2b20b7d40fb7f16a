/*
 * Small general-purpose extensions: millisecond durations as clock text, JSON strings and Gson
 * objects wrapped as OkHttp request bodies, string and view helpers, and list and map ordering
 * helpers.
 */
package com.galrotra.common.utils

import android.view.LayoutInflater
import android.view.View

import com.google.gson.JsonObject

import java.util.Locale
import java.util.SortedMap
import java.util.concurrent.TimeUnit

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Hours do not wrap at 24, so 90,000,000 ms gives 25:00:00. Below one hour the hour field is left
 * out, so 125,000 ms gives 02:05.
 */
fun Long.formatAsTimeString(): String {
    val hours = TimeUnit.HOURS.convert(this, TimeUnit.MILLISECONDS)
    val minutes = TimeUnit.MINUTES.convert(this, TimeUnit.MILLISECONDS) % 60
    val seconds = TimeUnit.SECONDS.convert(this, TimeUnit.MILLISECONDS) % 60
    return if (hours < 1) {
        String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
    } else {
        String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
    }
}

fun String.toJsonRequestBody(): RequestBody =
    this.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

/**
 * Only literal space characters become underscores, e.g. "Daily Goal" becomes "daily_goal".
 */
fun String.spaceSeparatedStringToSnakeCase(): String {
    return this.replace(" ", "_").lowercase()
}

fun JsonObject.toRequestBody(): RequestBody {
    return toString().toJsonRequestBody()
}

/**
 * A null receiver counts as false, as does text made only of whitespace.
 */
fun CharSequence?.isNotNullNorBlank() = this?.isNotBlank() ?: false

// Inflation helper
fun View.layoutInflater(): LayoutInflater = LayoutInflater.from(context)

// Sort methods and helpers
fun Map<String, Int>.sortByValue(isDescending: Boolean, isKeyDescending: Boolean): SortedMap<String, Int> {
    // The comparator sets both the order and which keys count as equal in the sorted map. Ties on
    // value fall back to key order, so distinct keys never collapse. For example, {b=2, a=2, c=5}
    // ascending on both gives a, b, c.
    return this.toSortedMap { a, b ->
        // Sort values (numeric)
        val valCompare = ((this[a] ?: 0) - (this[b] ?: 0)).let { if (isDescending) -it else it }
        if (valCompare != 0) {
            valCompare // if sort of values is not 0 then return that
        } else {
            // sort alphabetically if values are the same
            if (isKeyDescending) {
                (b ?: "").compareTo(a ?: "")
            } else {
                (a ?: "").compareTo(b ?: "")
            }
        }
    }
}

/**
 * Only the first equal element is moved; a null item, or one not in the list, leaves the list
 * unchanged.
 */
fun <T> MutableList<T>.moveToLastIndex(item: T?) {
    if (item != null && this.remove(item)) {
        this.add(item)
    }
}
