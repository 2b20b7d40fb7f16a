/*
 * Shows the shared loading view as a lazy list item, callable only inside a LazyItemScope.
 */
package com.galrotra.fish.lakefinder.showall

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.galrotra.fish.lakefinder.shared.LoadingView

@Composable
internal fun LazyItemScope.ShowAllLoadingItem() {
    LoadingView()
}
