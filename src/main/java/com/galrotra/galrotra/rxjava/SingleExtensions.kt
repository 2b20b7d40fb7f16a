/*
 * Subscribes to a Single with a success callback and logs every error; the second overload hands
 * the error to the caller before logging it.
 */
package com.galrotra.galrotra.rxjava

import com.galrotra.common.logError
import io.reactivex.Single
import io.reactivex.disposables.Disposable

fun <T> Single<T>.safeSubscribeBy(
    onSuccess: (T) -> Unit,
): Disposable = subscribe(
    { onSuccess(it) },
    { logError(it) },
)

fun <T> Single<T>.safeSubscribeBy(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit,
): Disposable = subscribe(
    { onSuccess(it) },
    {
        onError(it)
        logError(it)
    },
)
