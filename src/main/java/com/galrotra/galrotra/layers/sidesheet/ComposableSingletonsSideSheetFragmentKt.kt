/*
 * Holds one shared composable lambda that renders SideSheet with no parameters.
 */
package com.galrotra.galrotra.layers.sidesheet

import androidx.compose.runtime.Composable

internal val sideSheetFragmentContent: @Composable () -> Unit = {
  SideSheet()
}
