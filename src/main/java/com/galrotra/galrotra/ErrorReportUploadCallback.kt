/*
 * Turns a Zendesk upload callback into the resumption of a suspended coroutine. Success resumes
 * with Result.success, and an error resumes with Result.failure carrying the error's reason.
 */
package com.galrotra.galrotra

import com.zendesk.sdk.model.request.CreateRequest
import com.zendesk.sdk.model.request.UploadResponse
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ErrorReportUploadCallback(
    private val continuation: Continuation<Result<Unit>>,
    private val request: CreateRequest
) : ZendeskCallback<UploadResponse>() {
    override fun onSuccess(result: UploadResponse?) {
        // When the response has a token, the request's attachments are replaced by that single
        // token. Without a token they stay untouched, but the coroutine still resumes as success.
        result?.token?.let {
            request.attachments = listOf(it)
        }

        continuation.resume(Result.success(Unit))
    }

    override fun onError(error: ErrorResponse?) {
        continuation.resume(Result.failure(Throwable("\"Error: ${error?.reason}\"")))
    }
}
