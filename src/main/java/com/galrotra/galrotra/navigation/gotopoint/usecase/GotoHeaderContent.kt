/*
 * Wraps a composable lambda as a Function2 that can be restarted. The content runs unless the
 * changed bits and the composer both allow a skip. While tracing is on, each run is bracketed by
 * trace events.
 */
package com.galrotra.galrotra.navigation.gotopoint.usecase

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class GotoHeaderContent(private val content: (Composer, Int) -> Unit) :
    Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // A skip happens only when the low two bits are 0b0010 and the composer is skipping; for
        // example, changed = 0b0001 always runs the content.
        if (changed and 0b0011 != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1919029659,
                    changed,
                    -1,
                    "com.galrotra.galrotra.navigation.gotopoint.usecase.GotoContentUiUseCase.invoke.<anonymous> (GotoContentUiUseCase.kt:11)"
                )
            }
            // The content always gets 0 as its changed value, whatever was passed in.
            content(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
