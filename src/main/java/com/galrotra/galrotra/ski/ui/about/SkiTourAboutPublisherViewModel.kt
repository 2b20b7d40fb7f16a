/*
 * Fetches the author details once, during construction, for the content named by the page's
 * navigation arguments, and exposes them as a StateFlow. The flow stays null until the fetch
 * succeeds, and it stays null for good if the fetch fails or finds no author. The content type
 * argument chooses which repository call runs. about() then merges the first guide with the
 * publisher.
 */
package com.galrotra.galrotra.ski.ui.about

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.common.result.Success
import com.galrotra.galrotra.ski.data.repo.SkiTourRepository
import com.galrotra.galrotra.ski.ui.SkiTourDetailsDestinations
import com.galrotra.supergraph.fragment.BackcountryGuideModel
import com.galrotra.supergraph.fragment.BackcountryPublisherModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/** Who wrote a ski card's guide: the guide's (else its publisher's) name, description and site. */
data class SkiTourPublisherAbout(val name: String?, val description: String?, val url: String?)

/** The about page of the author of the guide of the region, zone or route the page's arguments name. */
@HiltViewModel
class SkiTourAboutPublisherViewModel @Inject constructor(
    skiTourRepository: SkiTourRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val _about = MutableStateFlow<SkiTourPublisherAbout?>(null)
    val about = _about.asStateFlow()

    init {
        // checkNotNull throws IllegalStateException at construction when the argument is missing,
        // so every route to this page must pass the content id.
        val id: String = checkNotNull(savedStateHandle[SkiTourDetailsDestinations.ARG_CONTENT_ID])
        viewModelScope.launch {
            // The type is matched against the literal strings "Region" and "Zone". Any other
            // value, or a missing one, is treated as a route. Any result that is not a Success
            // leaves about null.
            _about.value = when (savedStateHandle.get<String>(SkiTourDetailsDestinations.ARG_CONTENT_TYPE)) {
                "Region" -> (skiTourRepository.skiRegionPublisherById(id) as? Success)?.value?.let { region ->
                    about(region.guides.firstOrNull()?.backcountryGuideModel, region.publisher?.backcountryPublisherModel)
                }
                "Zone" -> (skiTourRepository.skiZonePublisherById(id) as? Success)?.value?.let { zone ->
                    about(zone.guides.firstOrNull()?.backcountryGuideModel, zone.publisher?.backcountryPublisherModel)
                }
                else -> (skiTourRepository.skiRoutePublisherById(id) as? Success)?.value?.let { route ->
                    about(route.guides.firstOrNull()?.backcountryGuideModel, route.publisher?.backcountryPublisherModel)
                }
            }
        }
    }

    /**
     * The author is the content's own publisher, else the guide's publisher. When there is a
     * guide, each of its fields wins and falls back to the author's field. For example, a guide
     * named "X" with no url, whose publisher has url "u", gives ("X", …, "u"). With no guide, the
     * author's fields are taken as they are. With neither, the result is null.
     */
    private fun about(guide: BackcountryGuideModel?, publisher: BackcountryPublisherModel?): SkiTourPublisherAbout? {
        val author = publisher ?: guide?.publisher?.backcountryPublisherModel
        return when {
            guide != null -> SkiTourPublisherAbout(guide.name ?: author?.name, guide.description ?: author?.description, guide.url ?: author?.url)
            author != null -> SkiTourPublisherAbout(author.name, author.description, author.url)
            else -> null
        }
    }
}
