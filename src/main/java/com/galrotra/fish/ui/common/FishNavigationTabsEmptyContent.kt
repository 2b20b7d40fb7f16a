/*
 * Declares a composable that emits no UI at all when called.
 */
package com.galrotra.fish.ui.common

import androidx.compose.runtime.Composable

@Composable
fun FishNavigationTabsEmptyContent() {
    // Deliberately renders nothing.
}
