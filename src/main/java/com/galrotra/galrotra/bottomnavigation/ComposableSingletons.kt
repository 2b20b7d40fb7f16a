/*
 * Holds composable lambdas that are created once and reused: one draws the bundled stylesheet
 * debug overlay, and three emit nothing.
 */
package com.galrotra.galrotra.bottomnavigation

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.utils.BundledStylesheetDebugOverlay

internal object ComposableSingletons {

    internal object BottomNavigationFragmentKt {

        internal val bundledStylesheetDebugOverlay: @Composable () -> Unit =
            { BundledStylesheetDebugOverlay() }

        /**
         * Invoking this lambda or either of the two below draws no UI.
         */
        internal val lambda_1467062238: @Composable () -> Unit =
            {}

        internal val lambda_1334738493: @Composable () -> Unit =
            {}

        internal val lambda_323916251: @Composable () -> Unit =
            {}
    }
}
