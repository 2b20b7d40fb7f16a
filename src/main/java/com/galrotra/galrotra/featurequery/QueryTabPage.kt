package com.galrotra.galrotra.featurequery

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment

/** The query card tabs' plain page: a padded column of rows in a scroll view (the page, then the column). */
internal fun Fragment.queryTabPage(): Pair<ScrollView, LinearLayout> {
    val padding = (16 * resources.displayMetrics.density).toInt()
    val column = LinearLayout(requireContext()).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(padding, padding, padding, padding)
    }
    return ScrollView(requireContext()).apply { addView(column) } to column
}

/** One text row of a query card tab, [top] pixels below the row before it. */
internal fun Fragment.queryTabText(value: String, sizeSp: Float, bold: Boolean = false, top: Int = 0) = TextView(requireContext()).apply {
    text = value
    setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
    if (bold) setTypeface(typeface, Typeface.BOLD)
    setPadding(0, top, 0, 0)
}
