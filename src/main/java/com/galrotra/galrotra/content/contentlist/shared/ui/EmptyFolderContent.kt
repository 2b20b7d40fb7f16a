package com.galrotra.galrotra.content.contentlist.shared.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R

/** What a content list shows with nothing in it: [message] (a folder's by default). */
@Composable
fun EmptyFolderContent(@StringRes message: Int = R.string.folder_detail_empty_content) {
    Text(stringResource(message), Modifier.fillMaxWidth().padding(24.dp), textAlign = TextAlign.Center)
}
