package com.galrotra.galrotra.customviews.onxtoolbar

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The main screen's top bar container (activity_main's top_toolbar_frame). Its content (layout
 * toolbar, ToolbarBinding) needs ClickThroughToolbar, not written yet.
 */
class ONXToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr)
