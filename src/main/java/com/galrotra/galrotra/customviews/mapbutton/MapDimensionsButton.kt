package com.galrotra.galrotra.customviews.mapbutton

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

/** The 2D/3D map toggle; [threeDSelected] is shown as the button's selected state. */
class MapDimensionsButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.imageButtonStyle,
) : AppCompatImageButton(context, attrs, defStyleAttr) {
    var threeDSelected: Boolean = false
        set(value) {
            field = value
            isSelected = value
        }
}
