package com.galrotra.galrotra.activitydetails.trailreports.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import com.galrotra.galrotra.trailreports.TrailReportsScreen
import com.galrotra.galrotra.trailreports.TrailReportsViewModel
import com.galrotra.galrotra.trailreports.domain.model.TrailReportParams

/** The activity details' trail reports page: the route's reports and, when [addReport], the form that adds one. */
@Composable
fun ActivityDetailsTrailReports(params: TrailReportParams, addReport: Boolean = false) {
    val viewModel: TrailReportsViewModel = hiltViewModel()
    LaunchedEffect(params) {
        viewModel.setTrailReportParams(params)
        if (addReport) viewModel.onAddTrailReportFromListClicked()
    }
    TrailReportsScreen(viewModel)
}
