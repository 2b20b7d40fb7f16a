/*
 * Holds a header and a function that turns a Context into QuickStatData, so strings are resolved
 * only once a Context is supplied.
 */
package com.galrotra.galrotra.details.quickstats

import android.content.Context
import com.galrotra.core.ui.string.StringWrapper

data class QuickStat(
    val header: StringWrapper,
    val quickStatDataWrapper: ((context: Context) -> QuickStatData),
) {
    /**
     * Wraps fixed label/value pairs in that function; a null value stays null.
     */
    constructor(header: StringWrapper, values: List<Pair<StringWrapper, StringWrapper?>>) : this(
        header,
        { context ->
            QuickStatData(values.map { it.first.value(context) to it.second?.value(context) })
        }
    )
}
