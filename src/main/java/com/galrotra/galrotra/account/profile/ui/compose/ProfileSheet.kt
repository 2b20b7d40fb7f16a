/*
 * Gives the edit-profile and change-password sheets one frame and one field style. ProfileSheet
 * lays out the header and then runs the caller's content inside the same Column, and
 * ProfileTextField is the field those contents place there. The close action is only passed along,
 * so the caller decides what closing does.
 */
package com.galrotra.galrotra.account.profile.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import com.galrotra.ui.R as UiR
import com.galrotra.yellowstone.ui.components.sheet.YSHeaderIconButton
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The frame of the profile's form sheets (edit profile, change password): a titled header with a close button over [content]. */
@Composable
fun ProfileSheet(title: String, closeDescription: String, onClose: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    // This frame does not scroll, so content taller than the sheet has to scroll by its own means.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(YellowstoneTheme.colors.backgroundPrimary)
            .padding(YellowstoneTheme.spacing.spacing300),
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing200),
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(title, style = YellowstoneTheme.typography.textTitle3, modifier = Modifier.weight(1f))
            YSHeaderIconButton(icon = painterResource(UiR.drawable.ic_close_button), onClick = onClose, contentDescription = closeDescription)
        }
        // The content runs in the Column's scope, so its children are siblings of the header. They
        // get the same spacing200 gaps and can use ColumnScope modifiers such as weight.
        content()
    }
}

/** One labelled, single-line field of a profile sheet; [password] hides what is typed. */
@Composable
fun ProfileTextField(value: String, onValueChange: (String) -> Unit, label: String, password: Boolean = false) {
    // The password transformation only masks what is drawn; value and onValueChange still carry
    // the plain text. singleLine keeps the field to one line, and the field spans the sheet's
    // width.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        visualTransformation = if (password) PasswordVisualTransformation() else VisualTransformation.None,
        singleLine = true,
        modifier = Modifier.fillMaxWidth(),
    )
}
