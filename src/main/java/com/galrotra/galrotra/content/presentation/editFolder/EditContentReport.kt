/*
 * Carries the result of checking a folder edit: the error reason, protected item ids to add or
 * remove, and the unprotected changes that may still proceed.
 */
package com.galrotra.galrotra.content.presentation.editFolder

import com.galrotra.galrotra.sharing.domain.ErrorSelectionReason

data class EditContentReport(
    val errorSelectionReason: ErrorSelectionReason = ErrorSelectionReason.NONE,
    val protectedRoutesAndMarkupsToAdd: List<String> = emptyList(),
    val protectedRoutesAndMarkupsToRemove: List<String> = emptyList(),
    val protectedRoutesAndMarkups: List<String> = protectedRoutesAndMarkupsToAdd + protectedRoutesAndMarkupsToRemove,
    val unprotectMarkups: UnprotectedMarkupsAndRoutes = UnprotectedMarkupsAndRoutes(),
    val isSuccess: Boolean = false
)
