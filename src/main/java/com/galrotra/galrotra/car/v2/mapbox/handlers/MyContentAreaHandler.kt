/*
 * Acts as a style-loaded handler for the user's area content. It holds the markup repository, a
 * feature builder from markup JSON, the user and navigation repositories, a main dispatcher, a
 * scope and the fold manager. It takes the same dependencies as MyContentLineHandler and differs
 * only in its debug tag.
 */
package com.galrotra.galrotra.car.v2.mapbox.handlers

import com.galrotra.galrotra.account.data.DefaultUserRepository
import com.galrotra.galrotra.car.v2.debug.AADebugTags
import com.galrotra.galrotra.car.v2.debug.getDebugTag
import com.galrotra.galrotra.car.v2.mapbox.mapfolds.AAFoldManager
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.map.mapboxnext.featuresource.featureBuilder.FeatureFromMarkupJson
import com.galrotra.galrotra.navigation.routing.repositories.v2.NavigationRepositoryV2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class MyContentAreaHandler(
    private val markupRepository: WrapperMarkupRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope,
    private val foldManager: AAFoldManager,
    private val navigationRepositoryV2: NavigationRepositoryV2,
    private val featureFromMarkup: FeatureFromMarkupJson,
    private val userRepository: DefaultUserRepository,
) : OnStyleLoaded {

    /**
     * Tags this handler's log output separately from the line handler's.
     */
    private val debugTag = AADebugTags.MY_CONTENT_AREA_HANDLER.getDebugTag()

    companion object
}
