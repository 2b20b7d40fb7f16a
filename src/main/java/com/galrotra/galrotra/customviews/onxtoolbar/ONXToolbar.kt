package com.galrotra.galrotra.customviews.onxtoolbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.galrotra.galrotra.R

/**
 * The main screen's top bar container (activity_main's top_toolbar_frame). Its content (layout
 * toolbar, ToolbarBinding) needs ClickThroughToolbar, not written yet.
 */
class ONXToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /** Shows or hides the toolbar's map-mode activity selector (when its content has one). */
    fun setIsActivitySelectorButtonVisible(visible: Boolean) {
        findViewById<View>(R.id.activity_selector_button)?.isVisible = visible
    }
}
