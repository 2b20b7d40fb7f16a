/*
 * Checks the Rx Single helpers over ONXResult. resultOrElse swaps only a null success.
 * flatMapResult, map and onSuccess act only on Success. safeSubscribeResult routes values and
 * failures to separate callbacks.
 */
package com.galrotra.common.result

import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ResultHandlingTest {
    private val boom = IllegalStateException("boom")

    @Test
    fun nullSuccessFallsBackWhileFailureAndLoadingPassThrough() {
        val orElse = Success("fallback")
        // A Success(null) gives the fallback, a non-null Success is kept, a Failure passes through
        // unchanged and a Loading stays a Loading.
        assertEquals(orElse, Single.just<ONXResult<String?>>(Success(null)).resultOrElse(orElse).blockingGet())
        assertEquals(Success("x"), Single.just<ONXResult<String?>>(Success("x")).resultOrElse(orElse).blockingGet())
        assertEquals(Failure<String>(boom), Single.just<ONXResult<String?>>(Failure(boom)).resultOrElse(orElse).blockingGet())
        assertTrue(Single.just<ONXResult<String?>>(Loading()).resultOrElse(orElse).blockingGet() is Loading)
    }

    @Test
    fun flatMapAndMapRunOnlyOnSuccess() {
        var calls = 0
        val next = { v: Int -> calls++; Single.just<ONXResult<String>>(Success("n$v")) }
        assertEquals(Success("n2"), Single.just<ONXResult<Int>>(Success(2)).flatMapResult(next).blockingGet())
        assertEquals(Failure<String>(boom), Single.just<ONXResult<Int>>(Failure(boom)).flatMapResult(next).blockingGet())
        // A single call proves that next was skipped for the Failure.
        assertEquals(1, calls)
        assertEquals(Success(4), Success(2).map { this * 2 })
        assertEquals(Failure<Int>(boom), (Failure<Int>(boom) as ONXResult<Int>).onSuccess { this * 2 })
        assertEquals(null, (Failure<Int>(boom) as ONXResult<Int>).getOrNull())
    }

    @Test
    fun subscribersGetFailuresAsErrorsAndNothingForLoading() {
        val seen = mutableListOf<Any>()
        listOf<ONXResult<Int>>(Success(1), Failure(boom), Loading()).forEach { result ->
            Single.just(result).safeSubscribeResult({ seen += it }, { seen += it })
        }
        Single.error<ONXResult<Int>>(boom).safeSubscribeResult({ seen += it }, { seen += "stream:" + it.message })
        // Loading adds nothing; the Failure's throwable and the stream error both reach the error
        // callback, in subscription order.
        assertEquals(listOf(1, boom, "stream:boom"), seen)
    }
}
