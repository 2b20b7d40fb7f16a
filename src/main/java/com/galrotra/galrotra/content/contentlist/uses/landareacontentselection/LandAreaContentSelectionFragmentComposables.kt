/*
 * Wraps LandAreaContentSelectionActionBar as a ColumnScope composable lambda, so it can be passed
 * where a column-scoped slot is expected.
 */
package com.galrotra.galrotra.content.contentlist.uses.landareacontentselection

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal val contentSelectionActionBar: @Composable ColumnScope.() -> Unit = {
    LandAreaContentSelectionActionBar()
}
