package com.galrotra.locationsharing.api.model

/**
 * Actions a member can take on a location sharing session; parsed from server strings by toLSAction().
 */
enum class LSAction {
    ADD_MEMBER,
    LEAVE_SESSION,
    END_SESSION,
}
