/*
 * Updates the help icon whenever either the header config or the question-button flag changes,
 * passing the latest value of both to updateHelpIconButton.
 */
package com.galrotra.galrotra.bottomnavigation

import kotlinx.coroutines.flow.combine

class HelpIconObserver(
    private val fragment: BottomNavigationFragment,
) {
    suspend fun observe() {
            fragment.bottomNavigationViewModel.headerConfig
                .combine(fragment.bottomNavigationViewModel.showQuestionButton) {
                    headerConfig, showQuestionButton ->
                    headerConfig to showQuestionButton // Combine both into a pair
                }
                .collect { (headerConfig, showQuestionButton) ->

                    fragment.updateHelpIconButton(headerConfig, showQuestionButton)
                }
    }
}
