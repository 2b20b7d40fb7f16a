/*
 * Supplies a composition-local ToolbarViewModel, which is null unless a parent composable provides
 * one.
 */
package com.galrotra.fish.ui.common

import androidx.compose.runtime.compositionLocalOf
import com.galrotra.fish.ui.viewmodel.ToolbarViewModel

val LocalToolbarUpdater = compositionLocalOf<ToolbarViewModel?> { null }
