package com.galrotra.galrotra.customviews.mapbutton

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.galrotra.galrotra.R

/** The simple map-layers button (its icon in a frame the tooltips anchor to); its owner sets the click action. */
class MapLayersButton2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        isClickable = true
        addView(
            ImageView(context).apply { setImageResource(R.drawable.bnfrag_map_button) },
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER),
        )
    }
}
