package com.galrotra.useractions.data

import kotlinx.serialization.Serializable

/** An id made on the device, sent as a plain string. */
@Serializable
@JvmInline
value class ClientGeneratedId(val value: String)

/** What the action was done to. */
@Serializable
data class ActionObject(
    val actionObjectType: String?,
    val actionObjectId: String?,
    val actionObjectName: String?,
)

/** What the action produced (e.g. the created favorite). */
@Serializable
data class ActionResult(
    val actionResultId: String?,
    val actionResultClass: String,
)

/** Where the action came from. */
@Serializable
data class ActionTarget(
    val actionTargetClass: String,
    val actionTargetId: EntryPointId,
)

@Serializable
data class EntryPointId(
    val clientGeneratedId: ClientGeneratedId,
)

/** The action a cancel undoes. */
@Serializable
data class InverseOf(
    val actionName: String,
    val actionObject: ActionObject,
    val actionResult: ActionResult? = null,
)
