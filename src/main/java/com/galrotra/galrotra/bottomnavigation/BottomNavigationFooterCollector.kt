/*
 * Drives the footer button from a stream of optional configs. A non-null config shows the button,
 * sizes it to the root, sets its text, optional icon and click action, then raises the bottom
 * sheet content margin. A null config resets the margin and hides the button.
 */
package com.galrotra.galrotra.bottomnavigation

import androidx.core.view.isVisible
import com.galrotra.galrotra.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class BottomNavigationFooterCollector(
    private val scope: CoroutineScope,
    private val fragment: BottomNavigationFragment
) : FlowCollector<FooterButtonConfig?> {
    override suspend fun emit(value: FooterButtonConfig?) {
        if (value != null) {
            val footerButtonConfig = value
            fragment.viewBinding?.footerButton?.apply footer@{
                fragment.viewBinding?.bottomNavigationFragmentRoot?.apply {
                    // Match the footer button width to the root view width minus the side spacing
                    val resourceScale = this@footer.resources.getDimensionPixelSize(R.dimen.spacing_medium_small)
                    // With a root 1080 px wide and a spacing of 24 px, the button becomes 1080 -
                    // 48 = 1032 px wide.
                    this@footer.layoutParams.width = width - (resourceScale * 2)
                }
                isVisible = true
                alpha = 1.0f
                text = fragment.getText(footerButtonConfig.buttonTextId)
                // The icon is set only when an ID is given; otherwise the button keeps whatever
                // icon it already had.
                footerButtonConfig.buttonIconId?.let { footerIconId ->
                    setIconResource(footerIconId)
                }
                setOnClickListener(BottomNavigationFooterClickListener(footerButtonConfig))
                // The margin is one and a half times the button's current height, so a 96 px tall
                // button gives 144 px.
                fragment.setBottomSheetContentMargin((height * 1.5).toInt())
            }
        } else {
            // Called without an argument, so the method's default margin applies.
            fragment.setBottomSheetContentMargin()
            fragment.viewBinding?.footerButton?.apply {
                isVisible = false
            }
        }
    }
}
