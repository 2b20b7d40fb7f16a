/*
 * Compose content that shows the signed-in user's details as label and value rows inside the brand
 * theme. While the state is loading it draws only a spinner. Once loaded it draws four rows in a
 * SelectionContainer, so the values can be selected and copied.
 */
package com.galrotra.galrotra.settings

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.colors
import com.galrotra.ui.compose.theme.dimens

/** The signed-in user as employees see it: id, name, email and employee flag, each selectable for copying. */
@Composable
fun EmployeeUserSettingsContent(state: EmployeeUserState) {
    BrandTheme {
        Surface(color = BrandTheme.colors.background, modifier = Modifier.fillMaxSize()) {
            if (state.isLoading) {
                CircularProgressIndicator(modifier = Modifier.padding(BrandTheme.dimens.medium))
                // Ends the Surface content early, so no rows are drawn while loading.
                return@Surface
            }
            SelectionContainer {
                Column {
                    UserValue(R.string.settings_employee_user_id, state.userId)
                    UserValue(R.string.settings_employee_user_name, state.userName)
                    UserValue(R.string.settings_employee_user_email, state.userEmail)
                    // A null flag gives a null string, which UserValue shows as "-".
                    UserValue(R.string.settings_employee_is_employee, state.isEmployee?.toString())
                }
            }
        }
    }
}

@Composable
private fun UserValue(@StringRes label: Int, value: String?) {
    Column(modifier = Modifier.padding(BrandTheme.dimens.medium)) {
        Text(text = stringResource(label), color = BrandTheme.colors.onBackground, style = BrandTheme.typography.title6)
        // Any missing value shows as "-" rather than an empty line.
        Text(text = value ?: "-", color = BrandTheme.colors.onBackground, style = BrandTheme.typography.body1)
    }
    // Drawn after each row's column, so every row, including the last, ends with a divider.
    Divider()
}
