package com.usercreatedcontent.domain.usecase.route

import java.security.SecureRandom

/**
 * Makes a new ULID: 48 bits of epoch milliseconds then 80 random bits, as 26 Crockford base-32
 * characters, so ids sort by creation time.
 */
class GenerateULIDUseCase(private val clock: () -> Long = System::currentTimeMillis) {
    private val random = SecureRandom()

    operator fun invoke(): String {
        val chars = CharArray(26)
        var time = clock()
        for (i in 9 downTo 0) {
            chars[i] = ALPHABET[(time and 31L).toInt()]
            time = time ushr 5
        }
        for (i in 10 until 26) chars[i] = ALPHABET[random.nextInt(32)]
        return String(chars)
    }

    private companion object {
        const val ALPHABET = "0123456789ABCDEFGHJKMNPQRSTVWXYZ"
    }
}
