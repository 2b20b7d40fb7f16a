/*
 * Collects authSuccess, passing each value to an AuthSuccessCollector built from model and
 * activity.
 */
package com.galrotra.galrotra.account

import com.galrotra.galrotra.account.createaccount.AccountViewModel

suspend fun collectAuthSuccess(model: AccountViewModel, activity: AccountActivity) {
    model.authSuccess.collect(AuthSuccessCollector(model, activity))
}
