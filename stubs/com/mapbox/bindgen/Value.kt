/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.bindgen.Value: a JSON-like value (null,
 * boolean, number, string, list or string-keyed map) passed to the native map; here it only holds
 * its contents.
 */
package com.mapbox.bindgen

class Value(val contents: Any?) {
    override fun equals(other: Any?): Boolean = other is Value && other.contents == contents

    override fun hashCode(): Int = contents?.hashCode() ?: 0

    override fun toString(): String = contents.toString()

    companion object {
        @JvmStatic fun nullValue(): Value = Value(null)
        @JvmStatic fun valueOf(value: Boolean): Value = Value(value)
        @JvmStatic fun valueOf(value: Long): Value = Value(value)
        @JvmStatic fun valueOf(value: Double): Value = Value(value)
        @JvmStatic fun valueOf(value: String): Value = Value(value)
        @JvmStatic fun valueOf(value: List<Value>): Value = Value(value)
        @JvmStatic fun valueOf(value: HashMap<String, Value>): Value = Value(value)
    }
}
