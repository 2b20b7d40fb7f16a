package com.galrotra.galrotra.bottomnavigation

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The search box over the map; the map buttons beside it take its text and icon colours. */
class CustomSearchBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun getTextColor(): Int = currentTextColor

    fun getIconColors(): ColorStateList? = compoundDrawableTintList
}
