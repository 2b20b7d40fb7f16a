package com.galrotra.hunt.uccliveevents.domain.model

/** What an event did to its entity (the mapper folds several server actions into UPDATED). */
enum class UCCEventAction {
    CREATED,
    DELETED,
    UPDATED,
    COLOR_UPDATE,
    LINE_STYLE_UPDATE,
    LINE_WEIGHT_UPDATE,
    NAME_UPDATE,
    NOTES_UPDATE,
    UNKNOWN,
}
