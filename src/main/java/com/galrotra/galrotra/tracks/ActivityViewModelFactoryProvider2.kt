package com.galrotra.galrotra.tracks

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProvider2(private val fragment: Fragment): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reads the activity factory lazily, so attachment is checked per call.
        return this.fragment.requireActivity().defaultViewModelProviderFactory
    }
}
