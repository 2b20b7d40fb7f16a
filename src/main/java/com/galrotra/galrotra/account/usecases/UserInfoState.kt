/*
 * Either carries a value as Valid or marks it Invalid, which holds none.
 */
package com.galrotra.galrotra.account.usecases

sealed class UserInfoState<T> {
    class Invalid<T> : UserInfoState<T>()
    data class Valid<R>(val value: R) : UserInfoState<R>()

    companion object {
        fun <T> asValid(value: T) = Valid<T>(value)
        fun <T> asInvalid() = Invalid<T>()
    }
}
