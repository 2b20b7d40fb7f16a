package com.galrotra.common.result

sealed class ONXResult<out T> {
    fun getOrNull(): T? = (this as? Success)?.value

    /**
     * Loading drops its value and becomes an empty Loading; Failure keeps the same error.
     */
    inline fun <R> map(transform: T.() -> R): ONXResult<R> = when (this) {
        is Loading -> Loading()
        is Failure -> Failure(error)
        is Success -> Success(value.transform())
    }
}
