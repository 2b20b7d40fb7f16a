package com.galrotra.fish.ui.filters

import com.galrotra.fish.filters.FilterData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Saves each filter change the lake filters make, then shows it (see [ListenForFilterChangesCollector]). */
class FilterChangesCollector(viewModel: FiltersViewModel, scope: CoroutineScope) :
    FlowCollector<FilterData> by ListenForFilterChangesCollector(scope, viewModel)
