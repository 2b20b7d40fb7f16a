/*
 * Suspending, invoke-style contract that maps a uuid string to a nullable Markup.
 */
package com.galrotra.markups.domain.usecase

import com.galrotra.markups.data.entity.Markup

interface FetchMarkupUseCase {
    suspend operator fun invoke(uuid: String): Markup?
}
