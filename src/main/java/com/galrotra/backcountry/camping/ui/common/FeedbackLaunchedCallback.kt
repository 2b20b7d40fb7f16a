/*
 * Returns a remembered reference to the analytics view model's feedback-launched handler, so
 * recompositions reuse one function until a different view model is passed.
 */
package com.galrotra.backcountry.camping.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galrotra.backcountry.camping.ui.analytics.CampingAnalyticsViewModel

@Composable
fun feedbackLaunchedCallback(viewModel: CampingAnalyticsViewModel): () -> Unit =
    remember(viewModel) { viewModel::onFeedbackLaunched }
