package com.galrotra.fish.ui.filters

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The lake filters' view model, shared by the lake finder's screens (LakeFinderFragment hands it to
 * its nav host). The filter screens that read it are not in this build, so it holds nothing yet.
 */
@HiltViewModel
class FiltersViewModel @Inject constructor() : ViewModel()
