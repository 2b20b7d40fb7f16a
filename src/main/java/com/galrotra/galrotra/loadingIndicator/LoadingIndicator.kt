/*
 * A FrameLayout holding a single centred, indeterminate progress spinner; its overloaded
 * constructors let it be inflated from XML.
 */
package com.galrotra.galrotra.loadingIndicator

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/** The app-wide loading spinner over the map (activity_main's universal_loading_indicator). */
class LoadingIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        // Wrap-content sizing with centre gravity keeps the spinner at its natural size in the
        // middle of whatever space the layout gives it.
        addView(ProgressBar(context).apply { isIndeterminate = true }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
