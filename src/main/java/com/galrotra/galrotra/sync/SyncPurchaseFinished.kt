/*
 * Passes the token from a purchase response to the callback, then logs. The token is null when the
 * response has no body, as Retrofit gives for error responses.
 */
package com.galrotra.galrotra.sync

import com.galrotra.galrotra.account.Token
import retrofit2.Response
import timber.log.Timber

class SyncPurchaseFinished(
    private val onFinished: (String?) -> Unit,
    private val purchaseResponse: Response<Token>
) {
    operator fun invoke() {
        onFinished.invoke(purchaseResponse.body()?.token)
        Timber.d("syncPurchase successful")
    }
}
