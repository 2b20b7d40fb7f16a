/*
 * Defines the three-state result type (loading, failure, success) and helpers that carry it
 * through RxJava Single chains. The mapping helpers transform only the success value and pass a
 * failure's error through unchanged. They turn any loading state into an empty Loading, so a value
 * held by Loading is dropped. The subscribe helpers log every error, whether the Single itself
 * errors or emits a Failure, and they ignore Loading.
 */
package com.galrotra.common.result

import com.galrotra.common.logError
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

sealed class ONXResult<out T> {
    /**
     * Null for both Loading and Failure, and for a Success holding null, so a null here does not
     * tell them apart.
     */
    fun getOrNull(): T? = (this as? Success)?.value

    inline fun <R> map(transform: T.() -> R): ONXResult<R> = when (this) {
        is Loading -> Loading()
        is Failure -> Failure(error)
        is Success -> Success(value.transform())
    }
}

/**
 * As in map, Loading loses any held value here and a Failure is rebuilt around the same error.
 */
fun <T> Single<ONXResult<T>>.resultOrElse(orElse: ONXResult<T>): Single<ONXResult<T>> = map { result ->
    when (result) {
        is Failure -> result.error.toFailure()
        is Loading -> Loading()
        // A successful null value falls back to [orElse]
        is Success -> result.value?.let { Success(it) } ?: orElse
    }
}

/**
 * Maps a [ONXResult] to a [T] if it [Success] otherwise keep it an [Failure]
 */
fun <T, R> Single<ONXResult<T>>.flatMapResult(
    flatMap: (value: T) -> Single<ONXResult<R>>
): Single<ONXResult<R>> = this.flatMap { result ->
    when (result) {
        is Loading -> Single.just<ONXResult<R>>(Loading())
        is Failure -> result.error.toSingleFailure()
        is Success -> flatMap(result.value)
    }
}

fun <T> Single<ONXResult<T>>.safeSubscribeResult(
    onSuccess: (T) -> Unit
): Disposable = safeSubscribeResult(onSuccess, null)

/**
 * Passing null for onError, as the single-argument overload does, means errors are only logged.
 */
fun <T> Single<ONXResult<T>>.safeSubscribeResult(
    onSuccess: (T) -> Unit,
    onError: ((Throwable) -> Unit)?
): Disposable = subscribeBy(
    onError = { e ->
        logError(e)
        onError?.invoke(e)
    },
    onSuccess = { result ->
        when (result) {
            is Loading -> {} //no-op
            is Failure -> {
                logError(result.error)
                onError?.invoke(result.error)
            }
            is Success -> onSuccess(result.value)
        }
    }
)

inline fun <T, R> ONXResult<T>.onSuccess(onSuccess: T.() -> R): ONXResult<R> = when (this) {
    is Failure -> this.error.toFailure()
    is Loading -> Loading()
    is Success -> Success(onSuccess(this.value))
}

fun <T> Throwable.toFailure(): Failure<T> = Failure(this)

fun <T> Throwable.toSingleFailure(): Single<ONXResult<T>> = Single.just<ONXResult<T>>(Failure<T>(this))
