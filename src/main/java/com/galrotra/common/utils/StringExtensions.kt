package com.galrotra.common.utils

import android.content.Context
import com.galrotra.common.R
import java.security.MessageDigest

/**
 * Generates a SHA-1 hash of the current string's UTF-8 bytes.
 *
 * @return The SHA-1 hash as an uppercase hexadecimal string.
 */
fun String.toSha1(): String =
    MessageDigest
        .getInstance("SHA-1")
        .digest(this.toByteArray())
        .fold(java.lang.StringBuilder(20)) { acc, byte ->
            acc.append("0123456789ABCDEF"[byte.toInt() shr 4 and 0x0f])
                .append("0123456789ABCDEF"[byte.toInt() and 0x0f])
        }.toString()

/**
 * Removes all whitespace (spaces) from the string.
 *
 * @return A string with all spaces removed.
 */
fun String.removeSpaces() = this.replace(" ", "")

/**
 * Capitalizes the first letter of the string and converts the rest to lowercase.
 *
 * @return The modified string with the first letter capitalized.
 */
fun String.capitalizeFirstLetter(): String =
    this.lowercase().replaceFirstChar { firstChar ->
        firstChar.titlecase()
    }

/**
 * Builds a whole-word pattern matching any of the banned words from resources,
 * or null if there are none.
 */
private fun buildBannedWordsPattern(
    context: Context
): Regex? {
    // Words are lowercased here and the input is lowercased before matching, so matching ignores
    // case.
    val bannedWords = context.resources.getStringArray(R.array.banned_words)
        .map { it.lowercase() }
        .filter { it.isNotBlank() }

    if (bannedWords.isEmpty()) return null
    // Each word is escaped so characters such as '.' or '+' match literally and cannot break the
    // alternation.
    val escapedWords = bannedWords.joinToString("|") { Regex.escape(it) }
    // Word boundaries keep a banned word from matching inside a longer word.
    return "\\b($escapedWords)\\b".toRegex()
}

/**
 * Holds only a non-null pattern. An empty word list is never cached, so resources are read again
 * on every call.
 */
private var bannedWordsPattern: Regex? = null

private fun getBannedWordsPattern(context: Context): Regex? {
    if (bannedWordsPattern == null) {
        val pattern = buildBannedWordsPattern(context)
        if (pattern != null) {
            bannedWordsPattern = pattern
        }
        return pattern
    }
    return bannedWordsPattern
}

/**
 * Finds banned words in the string.
 *
 * @return A set of matched banned words present in the string.
 */
fun String.bannedWords(context: Context): Set<String> {
    val pattern = getBannedWordsPattern(context) ?: return emptySet()
    // Group 1 is the matched alternative. Repeated hits collapse into one set entry.
    return pattern.findAll(this.lowercase()).map { it.groupValues[1] }.toSet()
}

/**
 * Converts the string to title case (e.g., `hello world` -> `Hello World`).
 *
 * @return The string in title case.
 */
fun String.toTitleCase(): String =
    lowercase().split(" ").joinToString(" ") { word ->
        word.replaceFirstChar {
            it.uppercase()
        }
    }

/**
 * Converts the string to null if it is blank (`isBlank() == true`).
 *
 * @return The string if it is not blank, or null if it is blank.
 */
fun String?.orNull(): String? = if (this.isNullOrBlank()) null else this
