/*
 * The suspend operator invoke lets an instance be called like a function, but only from a
 * coroutine or another suspend function.
 */
package com.galrotra.fish.domain

interface ClearFishDataOnLogout {

    suspend operator fun invoke()
}
