/*
 * Builds the confirmation dialog for a shared-content action on a markup, and first sends an
 * analytics event recording the markup's uuid, entity type and origin.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.DisplayDialog
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.actionbuttons.SharedContentAction
import javax.inject.Inject

class CreateMarkupCopyDialogUseCase @Inject constructor(
    private val send: SendAnalyticsEventUseCase
) {
    operator fun invoke(
        markup: Markup,
        sharedContentAction: SharedContentAction,
        cloneOrigin: AnalyticsEvent.MarkupCrudOrigin,
        onConfirmation: () -> Unit
    ): DisplayDialog {
        // The initiated event is sent as soon as the dialog is built, before the user answers it.
        send(
            AnalyticsEvent.SharedMarkupCloneInitiated(
                markupCrudOrigin = cloneOrigin,
                markupUuid = markup.uuid,
                entityType = markup.type.toEntityType()
            )
        )

        // Cancelling sends a clone-canceled event, while confirming runs only the caller's
        // callback and sends no event here.
        return DisplayDialog.getSharedContentActionConfirmationDialog(
            markupType = markup.type,
            action = sharedContentAction,
            onCancel = { send(AnalyticsEvent.SharedMarkupCloneCanceled) },
            onConfirmation = onConfirmation
        )
    }
}
