/*
 * Converts Term values to and from JSON strings for DBFlow columns using Gson. A null column reads
 * back as null, but writing null stores Term(0, DurationUnit.UNKNOWN__) instead.
 */
package com.galrotra.galrotra.data.tables.dbflow

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galrotra.galrotra.account.subscription.DurationUnit
import com.galrotra.galrotra.account.subscription.Term
import com.raizlabs.android.dbflow.converter.TypeConverter

class TermConverter : TypeConverter<String?, Term?>() {

    val gson = Gson()

    override fun getModelValue(data: String?): Term? {
        if (data == null) return null
        // The anonymous TypeToken subclass captures Term as Gson's target type for reflective
        // deserialization.
        val type = object : TypeToken<Term>() {}.type
        return gson.fromJson<Term?>(data, type)
    }

    override fun getDBValue(term: Term?): String {
        val type = object : TypeToken<Term>() {}.type
        if (term == null)
            return gson.toJson(Term(0, DurationUnit.UNKNOWN__), type)
        else
            return gson.toJson(term, type)
    }
}
