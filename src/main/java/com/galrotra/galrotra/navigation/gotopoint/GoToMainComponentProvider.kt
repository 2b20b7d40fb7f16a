/*
 * Builds a GoToMainComponent for a given MainActivity. The activity is supplied at create time,
 * while the markup repository and the location manager factory come from injection.
 */
package com.galrotra.galrotra.navigation.gotopoint

import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.location.di.OnxGpsLocationManagerFactory
import javax.inject.Inject

/** Makes the main screen's go-to-point component. */
class GoToMainComponentProvider @Inject constructor(
    private val markupRepository: WrapperMarkupRepository,
    private val locationManagerFactory: OnxGpsLocationManagerFactory,
) {
    fun create(mainActivity: MainActivity): GoToMainComponent = GoToMainComponent(mainActivity, markupRepository, locationManagerFactory)
}
