package com.galrotra.fish.ui.common

import androidx.compose.runtime.Composable
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState
import com.galrotra.yellowstone.ui.components.sheet.support.rememberYSBottomSheetState

/** The fish query sheet's state: it opens half way and can be dragged between its heights. */
@Composable
fun rememberFishYSBottomSheetState(): YSBottomSheetState = rememberYSBottomSheetState(initialValue = YSBottomSheetHeight.Mid)
