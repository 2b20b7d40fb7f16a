/*
 * Holds the toolbar's title, subtitle, supertitle and back-button state for the app's screens,
 * exposed as a read-only StateFlow. Callers report navigation and data changes as Action values to
 * onAction. Enter and Exit actions replace the whole State with a fresh one built from the
 * action's data and the injected Strings. Update actions edit only the current title or subtitle,
 * and only while the toolbar is at top level. Order matters because a screen's back button or
 * supertitle blocks later updates until another action replaces the State.
 */
package com.galrotra.fish.ui.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class ToolbarViewModel @Inject constructor(
    private val strings: Strings,
) : ViewModel() {

    /**
     * Supplies the fixed titles and labels for the toolbar; each property is read again on every
     * matching action rather than cached.
     */
    interface Strings {
        val fisheryInformationTitle: String
        val regulationsTitle: String
        val abundanceTitle: String
        val stockingHistoryTitle: String
        val learnMoreLabel: String
        val tipsTitle: String
        val tipsCopyrightTitle: String
        val fishingAreaTitle: String
    }

    /**
     * Only onAction writes this flow; collectors see each replacement or update as one new State
     * value.
     */
    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    fun onAction(action: Action) {
        when (action) {
            is Action.UpdateWaterbodyName -> {
                // The name is dropped, not queued, while a back button or supertitle is shown. For
                // example, after EnterRegulationsDetail, UpdateWaterbodyName("Lake") leaves the
                // regulations title in place, so the Exit action must carry the name itself.
                _state.update { current ->
                    if (current.showBackButton || current.supertitle != null) {
                        current
                    } else {
                        current.copy(title = action.name)
                    }
                }
            }

            is Action.UpdateSurveyYear -> {
                // The same top-level rule applies to the year. Because the Exit actions rebuild
                // State with a null subtitle, the year has to be sent again after returning to the
                // overview.
                _state.update { current ->
                    if (current.showBackButton || current.supertitle != null) {
                        current
                    } else {
                        current.copy(subtitle = action.formattedYear)
                    }
                }
            }

            is Action.EnterFisheryInformation -> {
                // Assigning a fresh State clears any earlier subtitle, supertitle, back label and
                // back button.
                _state.value = State(
                    title = strings.fisheryInformationTitle,
                )
            }

            is Action.EnterRegulationsDetail -> {
                // takeIf maps an empty name to null, so "" shows no supertitle or back label. Even
                // then, showBackButton still blocks later Update actions.
                _state.value = State(
                    title = strings.regulationsTitle,
                    supertitle = action.waterbodyName?.takeIf { it.isNotEmpty() },
                    backLabel = action.waterbodyName?.takeIf { it.isNotEmpty() },
                    showBackButton = true,
                )
            }

            is Action.EnterSpeciesDetail -> {
                // Keep the current toolbar while a supertitle is shown
                _state.update { current ->
                    if (current.supertitle != null) {
                        // For example, Regulations opened for "Lake" sets the supertitle to
                        // "Lake", so a species entered from there keeps the regulations toolbar.
                        current
                    } else {
                        // A species toolbar has no supertitle, so entering another species from it
                        // replaces this one.
                        State(
                            title = action.speciesName,
                            backLabel = action.waterbodyName?.takeIf { it.isNotEmpty() },
                            showBackButton = true,
                        )
                    }
                }
            }

            is Action.ExitSpeciesDetail -> {
                // The subtitle is reset here, so the overview shows no survey year until
                // UpdateSurveyYear arrives again.
                _state.value = State(
                    title = action.waterbodyName?.takeIf { it.isNotEmpty() },
                    subtitle = null,
                    showBackButton = false,
                )
            }

            is Action.EnterAbundanceLearnMore -> {
                // The learn-more supertitle makes later EnterSpeciesDetail and Update actions
                // leave this State unchanged until a replacing action arrives.
                _state.value = State(
                    title = strings.abundanceTitle,
                    supertitle = strings.learnMoreLabel,
                    backLabel = action.speciesName,
                    showBackButton = true,
                )
            }

            is Action.EnterStockingHistoryLearnMore -> {
                _state.value = State(
                    title = strings.stockingHistoryTitle,
                    supertitle = strings.learnMoreLabel,
                    backLabel = action.speciesName,
                    showBackButton = true,
                )
            }

            is Action.ExitAbundanceLearnMoreToSpeciesDetail -> {
                // This rebuilds the same shape as EnterSpeciesDetail directly, because
                // EnterSpeciesDetail would be ignored while the learn-more supertitle is set.
                _state.value = State(
                    title = action.speciesName,
                    backLabel = action.waterbodyName?.takeIf { it.isNotEmpty() },
                    showBackButton = true,
                )
            }

            is Action.ExitAbundanceLearnMoreToOverview -> {
                _state.value = State(
                    title = action.waterbodyName?.takeIf { it.isNotEmpty() },
                    subtitle = null,
                    showBackButton = false,
                )
            }

            is Action.EnterTipsSeeMore -> {
                // The waterbody goes into the subtitle, not the supertitle, so a following
                // EnterSpeciesDetail is not blocked. The back button still blocks the Update
                // actions.
                _state.value = State(
                    title = strings.tipsTitle,
                    subtitle = action.waterbodyName?.takeIf { it.isNotEmpty() },
                    backLabel = action.speciesName,
                    showBackButton = true,
                )
            }

            is Action.EnterTipsCopyright -> {
                // No back label is set, so only the button itself is shown.
                _state.value = State(
                    title = strings.tipsCopyrightTitle,
                    showBackButton = true,
                )
            }

            is Action.ExitRegulationsDetail -> {
                _state.value = State(
                    title = action.waterbodyName?.takeIf { it.isNotEmpty() },
                    showBackButton = false,
                )
            }

            is Action.EnterFishingAreaDetail -> {
                // With no back button and no supertitle, later UpdateWaterbodyName and
                // UpdateSurveyYear actions can overwrite this title and add a subtitle.
                _state.value = State(
                    title = strings.fishingAreaTitle,
                    showBackButton = false,
                )
            }
        }
    }

    /**
     * Each case is handled in onAction. The two Update cases edit the current State in place;
     * every other case except EnterSpeciesDetail assigns a new State, and EnterSpeciesDetail does
     * so only when no supertitle is shown.
     */
    sealed interface Action {
        data class EnterRegulationsDetail(val waterbodyName: String?) : Action
        data class ExitRegulationsDetail(val waterbodyName: String?) : Action
        data class EnterSpeciesDetail(val speciesName: String, val waterbodyName: String?) : Action
        data class ExitSpeciesDetail(val waterbodyName: String?) : Action
        data class EnterAbundanceLearnMore(val speciesName: String) : Action
        data class EnterStockingHistoryLearnMore(val speciesName: String) : Action
        data class ExitAbundanceLearnMoreToSpeciesDetail(val speciesName: String, val waterbodyName: String?) : Action
        data class ExitAbundanceLearnMoreToOverview(val waterbodyName: String?) : Action
        data class EnterTipsSeeMore(val speciesName: String, val waterbodyName: String?) : Action
        data object EnterTipsCopyright : Action
        data object EnterFishingAreaDetail : Action
        data object EnterFisheryInformation : Action
        data class UpdateSurveyYear(val formattedYear: String?) : Action
        data class UpdateWaterbodyName(val name: String?) : Action
    }

    /**
     * The defaults give an empty toolbar with no back button. Update actions copy every other
     * field through unchanged.
     */
    data class State(
        val title: String? = null,
        val subtitle: String? = null,
        val supertitle: String? = null,
        val backLabel: String? = null,
        val showBackButton: Boolean = false,
        val isFavorited: Boolean? = null,
    )
}
