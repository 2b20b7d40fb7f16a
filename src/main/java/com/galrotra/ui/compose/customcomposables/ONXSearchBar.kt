/*
 * A one-line, rounded search field whose text is owned by the caller. ONXSearchBar holds no text
 * state of its own, shows a search icon and placeholder, and offers a clear button only while
 * there is text.
 */
package com.galrotra.ui.compose.customcomposables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.ui.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * A one-line search field. The caller owns the text: [inputText] is shown and each edit goes to
 * [onInputChange]; the clear button sends an empty string.
 */
@Composable
fun ONXSearchBar(
    onInputChange: (String) -> Unit,
    inputText: String,
    modifier: Modifier = Modifier,
    placeholder: String = stringResource(R.string.search_placeholder),
) {
    // Every edit goes straight to onInputChange. If the caller does not feed the new text back as
    // inputText, typing has no visible effect.
    OutlinedTextField(
        value = inputText,
        onValueChange = onInputChange,
        modifier = modifier.fillMaxWidth(),
        singleLine = true,
        textStyle = YellowstoneTheme.typography.textBody1,
        placeholder = { Text(text = placeholder, style = YellowstoneTheme.typography.textBody1) },
        leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
        trailingIcon = if (inputText.isEmpty()) null else {
            {
                // This button exists only when inputText is non-empty. Clicking it sends an empty
                // string through the same callback as typing.
                IconButton(onClick = { onInputChange("") }) {
                    Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.close_button))
                }
            }
        },
        shape = RoundedCornerShape(YellowstoneTheme.radii.radiusExtreme),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = YellowstoneTheme.colors.textPrimary,
            unfocusedTextColor = YellowstoneTheme.colors.textPrimary,
            focusedContainerColor = YellowstoneTheme.colors.surfaceSecondary,
            unfocusedContainerColor = YellowstoneTheme.colors.surfaceSecondary,
            focusedBorderColor = YellowstoneTheme.colors.strokePrimary,
            unfocusedBorderColor = YellowstoneTheme.colors.strokeBase,
            focusedPlaceholderColor = YellowstoneTheme.colors.textSecondary,
            unfocusedPlaceholderColor = YellowstoneTheme.colors.textSecondary,
            focusedLeadingIconColor = YellowstoneTheme.colors.iconSecondary,
            unfocusedLeadingIconColor = YellowstoneTheme.colors.iconSecondary,
        ),
    )
}
