/*
 * Generic base for profile sheet states, holding a listener typed to that sheet's callbacks.
 */
package com.galrotra.galrotra.account.profile.ui.compose

import com.galrotra.ui.compose.customcomposables.ComposeBottomSheetListener

open class BaseProfileState<T : BaseProfileState.BaseProfileListener>(
    val listener: T
) {
    interface BaseProfileListener : ComposeBottomSheetListener
}
