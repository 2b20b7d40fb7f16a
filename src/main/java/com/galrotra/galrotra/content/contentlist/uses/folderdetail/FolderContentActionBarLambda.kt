/*
 * A stored composable lambda with a ColumnScope receiver that renders FolderContentActionBar
 * inside a column.
 */
package com.galrotra.galrotra.content.contentlist.uses.folderdetail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

val folderContentActionBarLambda: @Composable (ColumnScope.() -> Unit) = {
    FolderContentActionBar()
}
