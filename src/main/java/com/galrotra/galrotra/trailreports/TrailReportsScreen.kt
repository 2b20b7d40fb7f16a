/*
 * Renders the trail reports tab from the state flows of TrailReportsViewModel. It shows the trail
 * name, then either the add-report form or its button, then one status line for the offline, error
 * or empty cases, then each report, then a load-more button. The form keeps its chosen status and
 * text in remembered state and hands them up through onSubmit; the report is dated today in the
 * picker's MM/dd/yyyy form. The default view model is scoped to the activity found by unwrapping
 * the composition's context, so composables in that activity share it.
 */
package com.galrotra.galrotra.trailreports

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.galrotra.galrotra.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The query card's trail reports tab: the trail's reports, newest first, and the form that adds
 * one. Its view model is the activity's, shared with the card that decides whether the tab shows.
 */
@Composable
fun TrailReportsScreen(viewModel: TrailReportsViewModel = hiltViewModel(LocalContext.current.componentActivity())) {
    // Each collected flow recomposes the screen whenever it emits.
    val state by viewModel.state.collectAsState()
    val addReportOpen by viewModel.addReportOpen.collectAsState()
    val reportKeptForLater by viewModel.reportKeptForLater.collectAsState()
    // The display is derived again from the current state on every recomposition.
    val display = state.toDisplay()
    // The whole tab scrolls as one column, so report rows are composed all at once rather than
    // lazily.
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        state.entityName?.let { Text(it) }
        if (addReportOpen) {
            // The date is read at tap time and formatted in the same pattern that
            // TrailReportDateUtils.reportPickerDateToInputLocalDate parses.
            AddTrailReportForm(
                onSubmit = { status, description -> viewModel.submitReport(status, description, LocalDate.now().format(PICKER_FORMAT)) },
                onCancel = viewModel::closeAddReport,
            )
        } else {
            // The view model opens the form only for non-basic members, so for a basic member this
            // tap changes nothing.
            Button(onClick = viewModel::onAddTrailReportFromListClicked) { Text(stringResource(R.string.add_trail_report)) }
        }
        if (reportKeptForLater) Text(stringResource(R.string.trail_report_kept_offline))
        // Branches are checked in order, so offline hides an error, and the empty message shows
        // only when there is no error and loading has ended with no reports.
        when {
            display.isOffline -> Text(stringResource(R.string.trail_reports_offline_message))
            // Retrying loads the first page again.
            state.hasError -> TextButton(onClick = { viewModel.loadReports(forceRefresh = true) }) {
                Text(stringResource(R.string.fq_trail_reports_error))
            }
            !state.isLoadingReports && display.reports.isEmpty() -> Text(stringResource(R.string.trail_reports_no_reports))
        }
        // Rows render whatever display.reports holds, whichever branch above was shown.
        display.reports.forEach { report -> TrailReportItem(report) }
        // A null pageInfo counts as having no further page.
        if (state.pageInfo?.hasNextPage == true) {
            // The view model ignores this tap while a next page is already loading.
            TextButton(onClick = viewModel::onEndOfReportsListReached) { Text(stringResource(R.string.fq_trail_reports_load_more)) }
        }
    }
}

@Composable
private fun TrailReportItem(report: TrailReportConditionReportDisplayItem) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        // A report with no status shows no status line.
        report.status?.let { Text(stringResource(it.status)) }
        // Name and date are joined with a middle dot. With both null the line is left out, and
        // with one null only the other shows.
        listOfNotNull(report.firstName, report.observedOn).takeIf { it.isNotEmpty() }?.let { Text(it.joinToString(" · ")) }
        report.details?.let { Text(it) }
    }
}

/** The report's trail status and what the reporter saw; it is dated today. */
@Composable
private fun AddTrailReportForm(onSubmit: (TrailStatus?, String?) -> Unit, onCancel: () -> Unit) {
    // It starts with no status, which keeps Submit disabled until a chip is tapped.
    var status by remember { mutableStateOf<TrailStatus?>(null) }
    val config = TrailReportFormConfig.config
    var description by remember { mutableStateOf("") }
    Column(Modifier.fillMaxWidth()) {
        Text(stringResource(R.string.reports_share_trail_status_and_conditions))
        Row {
            // The null check keeps a chip whose id maps to no status from looking selected while
            // nothing is picked. A tap maps the id again and stores the result.
            config.trailStatusOptions.forEach { option ->
                FilterChip(
                    selected = status != null && status == config.getReportTrailStatus(option.id),
                    onClick = { status = config.getReportTrailStatus(option.id) },
                    label = { Text(stringResource(option.title)) },
                    leadingIcon = { Icon(painterResource(option.icon), contentDescription = null) },
                    modifier = Modifier.padding(end = 8.dp),
                )
            }
        }
        OutlinedTextField(
            value = description,
            onValueChange = { description = it },
            label = { Text(stringResource(R.string.fq_trail_report_description)) },
            modifier = Modifier.fillMaxWidth(),
        )
        Row {
            // A blank description is sent as null.
            Button(onClick = { onSubmit(status, description.takeIf { it.isNotBlank() }) }, enabled = status != null) {
                Text(stringResource(R.string.fq_trail_report_submit))
            }
            TextButton(onClick = onCancel) { Text(stringResource(R.string.common_cancel)) }
        }
    }
}

/**
 * This uses the same pattern and US locale as the picker format in TrailReportDateUtils, so the
 * submitted date parses back there.
 */
private val PICKER_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US)

/**
 * Unwraps ContextWrapper layers until it reaches a ComponentActivity. A chain with no activity
 * throws IllegalStateException.
 */
private tailrec fun Context.componentActivity(): ComponentActivity = when (this) {
    is ComponentActivity -> this
    is ContextWrapper -> baseContext.componentActivity()
    else -> error("TrailReportsScreen needs an activity")
}
