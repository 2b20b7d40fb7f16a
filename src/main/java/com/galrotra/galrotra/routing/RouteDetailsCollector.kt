package com.galrotra.galrotra.routing

import android.view.View
import com.usercreatedcontent.domain.data.route.Route
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * A class that collects route details from a Flow and updates the UI accordingly.
 * @param scope The CoroutineScope of the lifecycle-bound block the collection runs in.
 * @param fragment An object of type `ViewRouteDetailsFragment` that is used to access UI elements of the fragment.
 */
class RouteDetailsCollector(
    private val scope: CoroutineScope,
    private val fragment: ViewRouteDetailsFragment,
) : FlowCollector<Route?> {
    override suspend fun emit(value: Route?) {
        // A null route leaves the views untouched.
        value?.let { route ->
            fragment.requireViewBinding.viewRouteTitleLayout.text = route.name
            // Detach the listener before setting isChecked, so this programmatic update does not
            // fire HideOnMapCheckedListener. It is reattached below.
            fragment.requireViewBinding.bottomSheetHideOnMap.setOnCheckedChangeListener(null)
            // The switch shows the hidden state, so it is the inverse of isVisible.
            fragment.requireViewBinding.bottomSheetHideOnMap.isChecked = route.isVisible.not()
            // Null or blank notes hide both the label and the input.
            if (route.notes.isNullOrBlank()) {
                fragment.requireViewBinding.viewRouteNotesLabel.visibility = View.GONE
                fragment.requireViewBinding.viewRouteNotesInputLayout.visibility = View.GONE
            } else {
                fragment.requireViewBinding.viewRouteNotesLabel.visibility = View.VISIBLE
                fragment.requireViewBinding.viewRouteNotesInputLayout.visibility = View.VISIBLE
            }
            // Null notes become empty text.
            fragment.requireViewBinding.viewRouteNotesInputLayout.text = route.notes ?: ""
            fragment.requireViewBinding.bottomSheetHideOnMap.setOnCheckedChangeListener(
                HideOnMapCheckedListener(
                    fragment,
                ),
            )
            fragment.viewModel.fetchShareAuthor(route)
        }
    }
}
