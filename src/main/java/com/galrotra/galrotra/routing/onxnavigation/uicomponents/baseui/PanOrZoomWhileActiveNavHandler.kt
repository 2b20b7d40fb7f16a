/*
 * Forwards each pan-or-zoom signal to the view model, whatever the enabled value.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

class PanOrZoomWhileActiveNavHandler(private val viewModel: OnXNavigationViewModel) {
    suspend operator fun invoke(enabled: Boolean){
        viewModel.onPanOrZoomWhileActiveNav()
    }
}
