package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.common.migration.MarkupType

/** The entity type analytics report for a markup of this type ("line" for a distance). */
internal fun MarkupType.toEntityType(): String = if (this == MarkupType.DISTANCE) "line" else name.lowercase()
