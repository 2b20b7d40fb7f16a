/*
 * Subscribes to a Completable, running an optional success callback and logging any error through
 * Timber.
 */
package com.galrotra.galrotra.rxjava

import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import timber.log.Timber

fun Completable.safeSubscribeBy(
    onSuccess: () -> Unit = {},
): Disposable = subscribe(
    { onSuccess() },
    { Timber.e(it) },
)
