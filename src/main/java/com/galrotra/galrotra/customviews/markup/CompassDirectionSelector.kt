package com.galrotra.galrotra.customviews.markup

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.galrotra.location.compass.CompassDirection

/** One direction button of the wind-direction selector (layout wind_direction_selector). */
class CompassDirectionSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** The direction this button stands for, from its id (compass_direction_selector_ne is NE). */
    val compassDirection: CompassDirection
        get() = CompassDirection.valueOf(resources.getResourceEntryName(id).substringAfterLast('_').uppercase())

    /** Shown selected while its direction is one of the optimal ones. */
    fun onOptimalDirectionUpdate(optimalDirections: List<CompassDirection>) {
        isSelected = compassDirection in optimalDirections
    }
}
