package com.galrotra.galrotra

/**
 * Reports to the tooltip bubbles viewmodel whether the fragment back stack is non-empty.
 */
fun MainActivity.reportFragmentsShown() {
    // Any back stack entry counts as shown; zero entries reports false.
    val hasNonEmptyBackStack = supportFragmentManager.backStackEntryCount > 0
    tooltipBubbleViewModel.fragmentsShown(hasNonEmptyBackStack)
}
