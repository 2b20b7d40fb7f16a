package com.galrotra.galrotra.sharing.presentation.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.data.sharing.SharedWithUser
import com.galrotra.galrotra.R

/** "Shared with" and the names of the users content is shared with; a tap calls [onClick] (to manage access). */
@Composable
fun SharedWithUi(sharedWithUsers: List<SharedWithUser>, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) {
        Text(stringResource(R.string.shared_with))
        Text(sharedWithUsers.mapNotNull { it.displayName ?: listOfNotNull(it.firstName, it.lastName).joinToString(" ").ifBlank { null } }.joinToString(", "))
    }
}
