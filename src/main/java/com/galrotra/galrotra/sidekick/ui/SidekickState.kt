/*
 * Holds one immutable snapshot of a sidekick chat screen: the messages, suggested prompts,
 * loading, offline and error flags, a session id and two optional texts. No method changes the
 * current object; each builds a new one with the data-class copy, so callers must keep the
 * returned value. The two selection methods go through every message's layer groups and set
 * isSelected on the layers that match, one matching a numeric id and the other a string id.
 */
package com.galrotra.galrotra.sidekick.ui

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

data class SidekickState(
    val messages: ImmutableList<SidekickMessage> = persistentListOf(),
    val prompts: ImmutableList<String> = persistentListOf(),
    val isLoading: Boolean = true,
    val isOffline: Boolean = false,
    val isError: Boolean = false,
    val sessionId: String? = null,
    val howItWorks: String? = null,
    val legalDisclaimer: String? = null,
) {
    /**
     * Only loading and offline block sending; isError does not. Because isLoading defaults to
     * true, a new state refuses sending until withIsLoading(false) is applied.
     */
    val sendingEnabled: Boolean get() = !isLoading && !isOffline

    fun addMessage(message: SidekickMessage): SidekickState {
        // Puts the message at the end, so the list stays in the order messages were added.
        return copy(messages = messages.plus(message).toImmutableList())
    }

    fun withHowItWorks(howItWorks: String?): SidekickState {
        return copy(howItWorks = howItWorks)
    }

    fun withLegalDisclaimer(legalDisclaimer: String?): SidekickState {
        return copy(legalDisclaimer = legalDisclaimer)
    }

    fun withPrompts(prompts: List<String>): SidekickState {
        return copy(prompts = prompts.toImmutableList())
    }

    fun withIsLoading(isLoading: Boolean): SidekickState {
        return copy(isLoading = isLoading)
    }

    fun withIsOffline(isOffline: Boolean): SidekickState {
        return copy(isOffline = isOffline)
    }

    fun withIsError(isError: Boolean): SidekickState {
        return copy(isError = isError)
    }

    fun withSessionId(sessionId: String?): SidekickState {
        return copy(sessionId = sessionId)
    }

    /**
     * Updates every layer with this id in every message, not just the first match. Messages with
     * null sidekickGroups or null layersGroups keep those nulls. For example, layerId 7 appearing
     * in two messages is selected in both.
     */
    fun withUpdatedLayerSelection(layerId: Int, newSelected: Boolean): SidekickState {
        return copy(
            messages = messages.map { msg ->
                msg.copy(
                    sidekickGroups = msg.sidekickGroups?.copy(
                        layersGroups = msg.sidekickGroups.layersGroups?.map { group ->
                            group.copy(
                                layers = group.layers.map { layer ->
                                    if (layer.layerId == layerId) layer.copy(isSelected = newSelected) else layer
                                }.toImmutableList()
                            )
                        }?.toImmutableList()
                    )
                )
            }.toImmutableList()
        )
    }

    /**
     * Walks the same path as the numeric version but compares lmsLayerId with ==, which tests
     * string content.
     */
    fun withUpdatedLMSLayerSelection(lmsLayerId: String, newSelected: Boolean): SidekickState {
        return copy(
            messages = messages.map { msg ->
                msg.copy(
                    sidekickGroups = msg.sidekickGroups?.copy(
                        layersGroups = msg.sidekickGroups.layersGroups?.map { group ->
                            group.copy(
                                layers = group.layers.map { layer ->
                                    if (layer.lmsLayerId == lmsLayerId) layer.copy(isSelected = newSelected) else layer
                                }.toImmutableList()
                            )
                        }?.toImmutableList()
                    )
                )
            }.toImmutableList()
        )
    }
}
