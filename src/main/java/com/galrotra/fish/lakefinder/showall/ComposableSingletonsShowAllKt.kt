/*
 * Keeps composable lambdas as single shared values, so the back icon, the loading row and both
 * preview screens are each referenced through one fixed instance.
 */
package com.galrotra.fish.lakefinder.showall

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Shared composable lambdas of the show-all screen and its previews.
internal object ComposableSingletonsShowAllKt {
    val backIcon: @Composable () -> Unit = { ShowAllBackIcon() }

    /**
     * The receiver is LazyItemScope because ShowAllLoadingItem extends that scope, so this lambda
     * can only run as a lazy list item.
     */
    val loadingItem: @Composable LazyItemScope.() -> Unit = { ShowAllLoadingItem() }

    val unlockedPreview: @Composable () -> Unit = { ShowAllUnlockedPreview() }

    val lockedPreview: @Composable () -> Unit = { ShowAllPreview() }
}
