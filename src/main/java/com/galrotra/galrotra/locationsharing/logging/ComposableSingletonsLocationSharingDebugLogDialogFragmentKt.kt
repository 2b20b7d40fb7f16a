/*
 * Holds four composable icon lambdas with a spoken accessibility label and a shared tint. As
 * properties of an object, each lambda is created once and reused across recompositions instead of
 * being rebuilt.
 */
package com.galrotra.galrotra.locationsharing.logging

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object ComposableSingletonsLocationSharingDebugLogDialogFragmentKt {
  /**
   * All four icons follow this shape: a filled Material icon, a content description for screen
   * readers, and the same ContentColor tint, so they look alike.
   */
  internal val emailLogsIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.Email, contentDescription = "Email logs", tint = ContentColor)
  }

  internal val scrollToBottomIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.KeyboardArrowDown, contentDescription = "Scroll to bottom", tint = ContentColor)
  }

  internal val clearLogsIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.Delete, contentDescription = "Clear logs", tint = ContentColor)
  }

  internal val closeIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.Close, contentDescription = "Close", tint = ContentColor)
  }
}
