/*
 * Merges two repository streams into one untyped flow that forwards each value from either source
 * as it arrives, so a caller can react to a change in visible markups or in routes. Both sources
 * are collected at the same time, and the flow ends only after both finish.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.utils.useCase

import javax.inject.Inject

import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.usercreatedcontent.domain.repository.RouteRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

/**
 * Combines observation of visible markups changes and routes changes for My Content
 */
class ObserveMyContentModifiedUseCase @Inject constructor(
    val markupRepository: WrapperMarkupRepository,
    val routeRepository: RouteRepository
) {
        operator fun invoke(): Flow<Any> = channelFlow<Any> {
        // The block returns only after both launched collectors complete, so the channel stays
        // open while either source still emits.
        coroutineScope {
            launch {
                // Values reach the caller untagged, so the source can only be told apart by the
                // value's runtime type.
                markupRepository.getVisibleMarkups().collect { send(it) }
            }
            launch {
                routeRepository.getAllRoutes().collect { send(it) }
            }
        }
    }
}
