/*
 * Collects loginResponse, handing each value, null included, to a LoginResponseCollector for the
 * activity.
 */
package com.galrotra.galrotra.account

import com.galrotra.galrotra.account.createaccount.AccountViewModel

suspend fun collectLoginResponse(model: AccountViewModel, activity: AccountActivity) {
    model.loginResponse.collect(LoginResponseCollector(activity))
}
