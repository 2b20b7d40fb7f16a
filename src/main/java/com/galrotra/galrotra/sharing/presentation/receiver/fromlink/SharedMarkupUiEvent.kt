/*
 * Sealed set of user actions on the received-share screen: exit, plus an accept and decline pair
 * each for markups, collection, location sharing and land area.
 */
package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

internal sealed class SharedMarkupUiEvent {

    object Exit : SharedMarkupUiEvent()

    object AcceptMarkupsClicked : SharedMarkupUiEvent()
    object DeclineMarkupsClicked : SharedMarkupUiEvent()

    object AcceptCollectionClicked : SharedMarkupUiEvent()
    object DeclineCollectionClicked : SharedMarkupUiEvent()

    object AcceptLocationSharingClicked : SharedMarkupUiEvent()
    object DeclineLocationSharingClicked : SharedMarkupUiEvent()

    object AcceptLandAreaClicked : SharedMarkupUiEvent()
    object DeclineLandAreaClicked : SharedMarkupUiEvent()
}
