// Stand-in for the kulid library (com.github.guepardoapps:kulid), which no registry serves: only
// ULID.generate and ULID.random, as the app calls them. Produces real ULIDs (https://github.com/ulid/spec): 48-bit
// millisecond timestamp then 80 bits of entropy, as 26 Crockford base-32 characters.
package com.github.guepardoapps.kulid

object ULID {

    private val ENCODING = "0123456789ABCDEFGHJKMNPQRSTVWXYZ".toCharArray()

    /** A new ULID for now, with secure random entropy. */
    fun random(): String = generate(System.currentTimeMillis(), ByteArray(10).also { java.security.SecureRandom().nextBytes(it) })

    /**
     * @param time milliseconds since the epoch, 0 to 2^48 - 1
     * @param entropy exactly 10 bytes of randomness
     */
    fun generate(time: Long, entropy: ByteArray?): String {
        require(time in 0L..0xFFFFFFFFFFFFL) { "Time must be between 0 and 2^48 - 1" }
        require(entropy != null && entropy.size == 10) { "Entropy must be 10 bytes" }
        val chars = CharArray(26)
        for (i in 0 until 10) {
            chars[9 - i] = ENCODING[((time ushr (5 * i)) and 31L).toInt()]
        }
        // 80 entropy bits make exactly 16 five-bit groups, most significant first.
        var buffer = 0
        var bits = 0
        var index = 10
        for (byte in entropy) {
            buffer = (buffer shl 8) or (byte.toInt() and 0xFF)
            bits += 8
            while (bits >= 5) {
                chars[index++] = ENCODING[(buffer ushr (bits - 5)) and 31]
                bits -= 5
            }
        }
        return String(chars)
    }
}
