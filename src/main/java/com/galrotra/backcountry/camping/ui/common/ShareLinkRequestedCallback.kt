/*
 * Returns a remembered reference to the analytics view model's share-link handler, which receives
 * the String argument; recompositions reuse it until the view model changes.
 */
package com.galrotra.backcountry.camping.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galrotra.backcountry.camping.ui.analytics.CampingAnalyticsViewModel

@Composable
fun shareLinkRequestedCallback(viewModel: CampingAnalyticsViewModel): (String) -> Unit =
    remember(viewModel) { viewModel::onShareLinkRequested }
