/*
 * Bundles the markup-related use cases into one value so callers can receive them together.
 */
package com.galrotra.galrotra.content.domain.useCase.markups

data class MarkupUseCases (
    val fetchMarkups: FetchMarkupsUseCase,
    val fetchMarkupAuthors: FetchMarkupAuthorsUseCase,
    val fetchWaypointIcons: FetchWaypointIconsUseCase,
    val fetchWaypointColors: FetchWaypointColorsUseCase,
)
