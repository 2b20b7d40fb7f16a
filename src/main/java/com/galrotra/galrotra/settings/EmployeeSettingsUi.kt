/*
 * Compose UI for a beta-feature settings screen shown in a bottom sheet.
 * BetaFeatureSettingsBottomSheet picks a brand color set and hosts the content. BetaFeatureList
 * sorts and groups settings by their localized name into a list with sticky headers. The boolean
 * and multi-state list items open radio-button dialogs that report each selection through a
 * callback. Each dialog's visibility is a remembered flag owned by its list item, and only the
 * dialog's onDismiss clears it. BetaFeaturesSearchView keeps its own saveable query text and
 * forwards every edit to the caller.
 */
package com.galrotra.galrotra.settings

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.galrotra.galrotra.R
import com.galrotra.galrotra.settings.EmployeeSettingsViewModel.SettingWithValue
import com.galrotra.galrotra.utils.isHunt
import com.galrotra.galrotra.utils.isOffroad
import com.galrotra.ui.compose.customcomposables.BottomSheetWithFixedTitle
import com.galrotra.ui.compose.customcomposables.ComposeBottomSheetListener
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.LocalBrandTypography
import com.galrotra.ui.compose.theme.LocalDarkTheme
import com.galrotra.ui.compose.theme.backcountryColors
import com.galrotra.ui.compose.theme.colors
import com.galrotra.ui.compose.theme.dimens
import com.galrotra.ui.compose.theme.huntColors
import com.galrotra.ui.compose.theme.offroadColors

/**
 * Builds one sticky header per initial letter followed by that letter's settings, so sorting and
 * grouping happen once per list rather than per row.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BetaFeatureList(modifier: Modifier = Modifier, list: List<SettingWithValue>, onAction: (EmployeeSettingsViewModel.Action) -> Unit) {
    // Used inside the remembered block to resolve each displayNameRes, so ordering follows the
    // localized text rather than resource ids.
    val context = LocalContext.current

    // Settings sorted by display name and grouped under the first letter of that name
    val sortedList = remember(list) {
        // Example: labels "Maps", "Alerts", "Markers" sort to Alerts, Maps, Markers and group to
        // 'A' to [Alerts] and 'M' to [Maps, Markers]. groupBy keeps the sorted order inside each
        // group and keys in first-seen order, so the headers come out alphabetical too. Sorting is
        // case-sensitive, so "apple" and "Apple" fall under different initials. Each label must be
        // non-empty because first() throws on an empty string. The block reruns only when list
        // changes.
        list
            .map { it to context.getString(it.displayNameRes) }
            .sortedBy { (_, value) -> value }
            .groupBy { (_, label) -> label.first() }
            .mapValues { values -> values.value.map { it.first } }
    }
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.Start
    ) {
        // The map's iteration order is the sorted first-seen order from groupBy, which keeps
        // headers and their rows in sequence.
        sortedList.forEach { (initial, settings) ->
            stickyHeader {
                sectionHeader(initial)
            }

            // Rows are addressed by index into the current group's list, not into the whole
            // settings list.
            items(settings.size) { settingIndex ->
                betaFeatureListItem(settings, onAction, settingIndex)
            }
        }
    }
}

/**
 * Shows the setting's name and current value. A tap raises the local flag that composes the
 * dialog, and the dialog's onDismiss lowers it again.
 */
@Composable
fun BetaFeatureBooleanSettingsListItem(setting: SettingWithValue.Boolean, onChanged: (Boolean?) -> Unit, showDivider: Boolean) {
    // Plain remember, so an open dialog does not survive activity recreation.
    var settingsDialog by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .clickable { settingsDialog = true }
            .padding(BrandTheme.dimens.medium)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(setting.displayNameRes),
            color = BrandTheme.colors.onSurface,
            style = BrandTheme.typography.title6
        )

        Text(
            text = setting.currentValue,
            color = BrandTheme.colors.onSurface,
            style = BrandTheme.typography.body1
        )
    }

    // Picking an option does not close the dialog; only a dismiss request resets the flag.
    if (settingsDialog) {
        BetaFeatureBooleanSettingDialog(setting, { settingsDialog = false }, onChanged)
    }

    // Unlike the multi-state item, showDivider has no default here, so every caller must choose.
    if (showDivider) {
        Divider(
            color = colorResource(id = R.color.textview_divider),
            thickness = 1.dp
        )
    }
}

/**
 * Same layout and dialog flow as the boolean item, but the chosen option reaches
 * onPreferenceChanged as a string, including the literal "Default".
 */
@Composable
fun BetaFeatureMultiStateSettingsListItem(setting: SettingWithValue.MultiState, onPreferenceChanged: (String) -> Unit, showDivider: Boolean = true) {
    var settingsDialog by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .clickable { settingsDialog = true }
            .padding(BrandTheme.dimens.medium)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(setting.displayNameRes),
            color = BrandTheme.colors.onSurface,
            style = BrandTheme.typography.title6
        )

        Text(
            text = setting.currentValue,
            color = BrandTheme.colors.onSurface,
            style = BrandTheme.typography.body1
        )
    }

    if (settingsDialog) {
        BetaFeatureMultiStateSettingDialog(setting, { settingsDialog = false }, onPreferenceChanged)
    }

    if (showDivider) {
        Divider(
            color = colorResource(id = R.color.textview_divider),
            thickness = 1.dp
        )
    }
}

/**
 * Hosts the beta settings content in a brand-themed sheet with a fixed title and subtitle and no
 * back button.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BetaFeatureSettingsBottomSheet(state: EmployeeSettingsViewModel.State, onAction: (EmployeeSettingsViewModel.Action) -> Unit, onDismiss: () -> Unit) {
    // The sheet opens fully expanded. HalfExpanded is rejected, so it moves only between Expanded
    // and Hidden. A confirmed move to Hidden calls onDismiss before the sheet finishes hiding.
    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Expanded,
        confirmValueChange = {
            if (it == ModalBottomSheetValue.Hidden) onDismiss()
            it != ModalBottomSheetValue.HalfExpanded
        },
    )

    // Remembered without keys, so it keeps calling the onDismiss captured on first composition
    // even if a later recomposition passes a new lambda.
    val listener = remember {
        object : ComposeBottomSheetListener {
            override fun onBottomSheetClosed() = onDismiss()
        }
    }

    val isDarkTheme = LocalDarkTheme.current
    // Offroad is checked before hunt, so if both report true the offroad colors win. Any other
    // brand gets the backcountry colors.
    val theme = when {
        isOffroad() -> offroadColors
        isHunt() -> huntColors
        else -> backcountryColors
    }

    BottomSheetWithFixedTitle(
        theme = theme,
        isDarkTheme = isDarkTheme,
        listener = listener,
        titleRes = R.string.beta_features,
        subtitleRes = R.string.beta_subtitle,
        showBackButton = false,
        sheetState = sheetState,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(BrandTheme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Surface(color = MaterialTheme.colors.background) {
                BetaFeatureSettingsContent(onAction, state)
            }
        }
    }
}

/**
 * The field owns its text. Callers only receive updates and cannot set or reset the shown query.
 */
@Composable
fun BetaFeaturesSearchView(onQueryChanged: (String) -> Unit) {
    // rememberSaveable keeps the typed query across configuration changes.
    var query by rememberSaveable { mutableStateOf("") }
    TextField(
        value = query,
        onValueChange = { query = it; onQueryChanged(it) },
        modifier = Modifier.fillMaxWidth(),
        textStyle = MaterialTheme.typography.subtitle1,
        placeholder = { Text(text = "Search") },
        leadingIcon = { Icon(imageVector = Icons.Default.Search, contentDescription = null) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
        singleLine = true,
        maxLines = 1,
        trailingIcon = {
            IconButton(
                onClick = {
                    query = ""
                    onQueryChanged("")
                }
            ) {
                // The clear button empties the local text and sends "" so the caller's filter
                // resets in step.
                Icon(imageVector = Icons.Default.Clear, contentDescription = "Clear")
            }
        }
    )
}

/**
 * Offers three fixed choices and reports each tap immediately rather than on confirm.
 */
@Composable
internal fun BetaFeatureBooleanSettingDialog(setting: SettingWithValue.Boolean, onDismiss: () -> Unit, onChanged: (Boolean?) -> Unit) {
    val radioOptions = listOf("Default", "Off", "On")
    // Seeded from the setting's display string. A radio button shows as selected only when that
    // string equals one of the three labels exactly; otherwise none is marked.
    var selectedOption by remember { mutableStateOf(setting.currentValue) }
    val modifier = Modifier
        .background(BrandTheme.colors.background)
        .fillMaxWidth()

    AlertDialog(
        onDismissRequest = onDismiss,
        buttons = {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // A tap stores the label locally and maps it for the callback: "On" to true, "Off"
                // to false, and "Default" to null.
                radioOptions.forEach { option ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .selectable(
                                selected = (option == selectedOption),
                                onClick = {
                                    selectedOption = option
                                    onChanged(
                                        when (option) {
                                            "On" -> true
                                            "Off" -> false
                                            else -> null
                                        }
                                    )
                                }
                            )
                            .padding(BrandTheme.dimens.xsmall)
                            .background(BrandTheme.colors.background),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // onClick is null so taps go to the row's selectable modifier; the radio
                        // button only shows state.
                        RadioButton(
                            modifier = Modifier.background(BrandTheme.colors.background),
                            onClick = null,
                            selected = (option == selectedOption),
                            colors = RadioButtonDefaults.colors(
                                selectedColor = BrandTheme.colors.primary
                            )
                        )
                        Text(
                            modifier = Modifier
                                .padding(BrandTheme.dimens.medium)
                                .background(BrandTheme.colors.background),
                            text = option
                        )
                    }
                }
            }
        },
        modifier = modifier,
        title = {
            Text(
                modifier = Modifier.background(BrandTheme.colors.background),
                text = stringResource(setting.displayNameRes),
                color = BrandTheme.colors.onBackground,
                style = LocalBrandTypography.current.title3
            )
        },
        backgroundColor = BrandTheme.colors.background
    )
}

/**
 * Lists "Default" followed by the setting's treatment strategies. Each pick is reported as the
 * option string, and the dialog stays open until dismissed.
 */
@Composable
internal fun BetaFeatureMultiStateSettingDialog(setting: SettingWithValue.MultiState, onDismiss: () -> Unit, onPreferenceChanged: (String) -> Unit) {
    // If a strategy is itself named "Default", that label appears twice in the list.
    val radioOptions = listOf(
        "Default",
    ) + setting.setting.treatmentStrategies
    // Falls back to "Default" when the current value is not one of the offered strategies
    val initialOption = when {
        // Example: strategies [A, B] give options [Default, A, B]. A current value of B starts on
        // B, while a value of C, which is not offered, starts on Default.
        setting.currentValue != "Default" &&
            setting.setting.treatmentStrategies.any { it == setting.currentValue } -> setting.currentValue
        else -> "Default"
    }
    // The MutableState holder itself, not its value, is handed to radioOptionItem for every row.
    val selectedOption = remember { mutableStateOf(initialOption) }
    Dialog(
        onDismissRequest = onDismiss,
        content = {
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(BrandTheme.dimens.cornerRadius))
                    .background(BrandTheme.colors.background), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // The title comes from the setting's prefStringID, while the list item and the
                // boolean dialog use displayNameRes.
                Text(
                    modifier = Modifier
                        .padding(BrandTheme.dimens.medium),
                    text = stringResource(setting.setting.prefStringID),
                    color = BrandTheme.colors.onBackground,
                    style = LocalBrandTypography.current.title3
                )
                LazyColumn(modifier = Modifier.padding(vertical = BrandTheme.dimens.medium)) {
                    // One row per option, addressed by index into radioOptions, with the caller's
                    // callback forwarded unchanged.
                    items(radioOptions.size) { optionIndex ->
                        radioOptionItem(radioOptions, selectedOption, onPreferenceChanged, optionIndex)
                    }
                }
            }
        }
    )
}
