/*
 * A stored composable lambda that renders EmptyFolderContent wherever a no-argument composable
 * slot is needed.
 */
package com.galrotra.galrotra.content.contentlist.uses.folderdetail

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.content.contentlist.shared.ui.EmptyFolderContent

val emptyFolderContentLambda: @Composable () -> Unit = { EmptyFolderContent() }
