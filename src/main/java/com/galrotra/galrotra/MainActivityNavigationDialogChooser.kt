/*
 * Wraps NavigationDialogChooser in a parameterless MainActivity-level composable.
 */
package com.galrotra.galrotra

import androidx.compose.runtime.Composable

import com.galrotra.galrotra.routing.onxnavigation.uicomponents.NavigationDialogChooser

@Composable
fun MainActivityNavigationDialogChooser() {
    NavigationDialogChooser()
}
