package com.galrotra.useractions.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

/** One action as sent to the ingestion API: a plain action or the cancel of an earlier one. */
@Serializable(with = UserActionIngestionSerializer::class)
sealed interface UserActionIngestion

@Serializable
data class UserAction(
    val clientGeneratedId: ClientGeneratedId,
    val actionName: String,
    val actionObject: ActionObject,
    val actionResult: ActionResult? = null,
    val actionTimestamp: String,
    val actionSource: ActionTarget,
) : UserActionIngestion

/** Undoes the action described by [inverseOf] (e.g. a bookmark). */
@Serializable
data class UserActionCancel(
    val clientGeneratedId: ClientGeneratedId,
    val actionName: String,
    val inverseOf: InverseOf,
    val actionTimestamp: String,
    val actionSource: ActionTarget,
) : UserActionIngestion

/** The body of one ingestion request. */
@Serializable
data class UserActionRequest(
    val actions: List<UserActionIngestion>,
)

/** Writes each action as its own class's fields (no type discriminator); a cancel is told apart by inverseOf. */
object UserActionIngestionSerializer :
    JsonContentPolymorphicSerializer<UserActionIngestion>(UserActionIngestion::class) {
    override fun selectDeserializer(element: JsonElement) =
        if ("inverseOf" in element.jsonObject) UserActionCancel.serializer() else UserAction.serializer()
}
