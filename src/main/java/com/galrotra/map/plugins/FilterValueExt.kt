/*
 * Extension shorthands that wrap a String or a String list as filter values.
 */
package com.galrotra.map.plugins

fun List<String>.toStringFilterValue(): FilterValue.StringListValue {
    return FilterValue.StringListValue(value = this)
}

fun String.toFilterValue(): FilterValue.StringValue {
    return FilterValue.StringValue(this)
}
