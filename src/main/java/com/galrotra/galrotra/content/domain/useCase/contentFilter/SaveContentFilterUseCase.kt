/*
 * Only stores a ContentFilterAndSortRepository reference and declares no methods or behavior.
 */
package com.galrotra.galrotra.content.domain.useCase.contentFilter

import com.galrotra.galrotra.content.domain.repository.ContentFilterAndSortRepository

class SaveContentFilterUseCase(
    private val contentFilterAndSortRepository: ContentFilterAndSortRepository
)
