package com.galrotra.ui.compose.utils

import androidx.compose.runtime.compositionLocalOf
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight

/**
 * The height the enclosing Yellowstone bottom sheet is moving to; Full outside any sheet, where
 * content has the whole space.
 */
val LocalYSBottomSheetHeight = compositionLocalOf { YSBottomSheetHeight.Full }
