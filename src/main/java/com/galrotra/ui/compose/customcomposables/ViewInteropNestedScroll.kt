package com.galrotra.ui.compose.customcomposables

import androidx.compose.runtime.Composable
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection

/**
 * A nested-scroll connection that passes Compose scrolling on to an enclosing View parent (such
 * as a CoordinatorLayout bottom sheet), so both scroll together.
 */
@Composable
fun rememberViewInteropNestedScrollConnection(): NestedScrollConnection = rememberNestedScrollInteropConnection()
