/*
 * Represents a share update as loading, success holding a value, or an API error holding a
 * throwable. The companion factories build each state without naming the subclasses.
 */
package com.galrotra.galrotra.sharing.domain.usecases

sealed class UpdateShareResponseState<T> {
    companion object {
        fun <T> asSuccess(value: T) = Success(value)
        fun <T> asLoading() = Loading<T>()
        /**
         * The error factory always produces ApiError, the only shown UpdateShareError subtype.
         */
        fun <T> asError(throwable: Throwable) = UpdateShareError.ApiError<T>(throwable)
    }

    class Loading<T> : UpdateShareResponseState<T>()
    data class Success<R>(val value: R) : UpdateShareResponseState<R>()
    sealed class UpdateShareError<T>(val throwable: Throwable) : UpdateShareResponseState<T>() {
        class ApiError<T>(throwable: Throwable) : UpdateShareError<T>(throwable)
    }
}
