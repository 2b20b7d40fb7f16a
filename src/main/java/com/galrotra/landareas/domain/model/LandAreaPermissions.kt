package com.galrotra.landareas.domain.model

/** What the viewing user may do with a land area (the server's permission names). */
enum class LandAreaPermissions {
    READ,
    UPDATE,
    DELETE,
    SHARE,
}
