package com.galrotra.galrotra.purchase.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a "false" value indicating that no startup offer exists.
 *
 * This suspending function is an extension function for FlowCollector<Boolean>
 * which simply emits "false" to signal that there is no startup offer.
 */
private suspend fun FlowCollector<Boolean>.emitNoStartupOffer() = this.emit(false)
