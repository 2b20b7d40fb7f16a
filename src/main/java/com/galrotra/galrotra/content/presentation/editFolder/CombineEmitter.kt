/*
 * Emits one Unit for each combined update and ignores the values passed in.
 */
package com.galrotra.galrotra.content.presentation.editFolder

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Unit>.combineEmit(a: Array<Any?>) = emit(Unit)
