/*
 * Outcome of a validation, with an optional text or resource-id error message.
 */
package com.galrotra.common.result

data class ValidationResult(
    val succeeded: Boolean,
    val errorMessage: String?,
    val errorMessageId: Int?
) {
    constructor(succeeded: Boolean) : this(succeeded, errorMessage = null, errorMessageId = null)
    /**
     * Leaves the text message null so only the resource id is set.
     */
    constructor(succeeded: Boolean, errorMessageId: Int) : this(succeeded, errorMessage = null, errorMessageId)

    companion object {
        fun succeeded() = ValidationResult(succeeded = true)
    }
}
