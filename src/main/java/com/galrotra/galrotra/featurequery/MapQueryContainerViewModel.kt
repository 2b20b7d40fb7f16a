package com.galrotra.galrotra.featurequery

import androidx.lifecycle.ViewModel
import com.galrotra.map.layers.LayerInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

/**
 * The query card's state: the point queried and the map layers' features found there, as the main
 * screen put them in [FeatureQueryRepository] when it opened the card.
 */
@HiltViewModel
class MapQueryContainerViewModel @Inject constructor(
    featureQueryRepository: FeatureQueryRepository,
) : ViewModel() {

    /** The queried point, the user's position then and the subscription the card is shown for. */
    val basicData: StateFlow<FeatureQueryBasicData?> = featureQueryRepository.featureQueryBasics

    /** The features of the map's layers at the queried point (null until a query ran). */
    val vectorLayerInfos: StateFlow<List<LayerInfo>?> = featureQueryRepository.vectorLayerInfos

    /**
     * Whether back pops the card's inner screens at once (popBackStackImmediate) rather than queued;
     * the split flag that turns it on is not in the tree, so it stays off.
     */
    val mapQueryFragmentPopImmediateSplit: Boolean = false
}
