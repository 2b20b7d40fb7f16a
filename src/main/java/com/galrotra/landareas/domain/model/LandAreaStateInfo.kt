package com.galrotra.landareas.domain.model

/** The state a land area section lies in; any part may be unknown. */
data class LandAreaStateInfo(
    val name: String?,
    val abbreviation: String?,
    val id: String?,
)
