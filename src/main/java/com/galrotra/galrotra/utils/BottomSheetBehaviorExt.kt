package com.galrotra.galrotra.utils

import com.google.android.material.bottomsheet.BottomSheetBehavior

/** The sheet shows its content: expanded or half expanded. */
fun BottomSheetBehavior<*>.isOpen(): Boolean = isExpanded() || isHalfExpanded()

fun BottomSheetBehavior<*>.isExpanded(): Boolean = state == BottomSheetBehavior.STATE_EXPANDED

fun BottomSheetBehavior<*>.isHalfExpanded(): Boolean = state == BottomSheetBehavior.STATE_HALF_EXPANDED
