package com.galrotra.galrotra.customviews.onxtoolbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.galrotra.core.network.connectivity.Connectivity
import com.galrotra.core.network.connectivity.OfflineMode
import com.galrotra.galrotra.R
import com.galrotra.galrotra.databinding.ToolbarBinding

/**
 * The main screen's top bar container (activity_main's top_toolbar_frame), holding the toolbar layout (ToolbarBinding).
 */
class ONXToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ToolbarBinding.inflate(android.view.LayoutInflater.from(context), this)

    /** Shows the offline label while there is no connection or the user's offline mode is on. */
    fun setState(connectivity: Connectivity, offlineMode: OfflineMode) {
        binding.toolbarOfflineText.isVisible = !connectivity.connected || offlineMode != OfflineMode.OFF
    }

    /** Shows or hides the hunt HRT button. */
    fun toggleHrt(visible: Boolean) {
        binding.hrtMapButton.isVisible = visible
    }

    /** Shows or hides the toolbar's map-mode activity selector (when its content has one). */
    fun setIsActivitySelectorButtonVisible(visible: Boolean) {
        findViewById<View>(R.id.activity_selector_button)?.isVisible = visible
    }
}
