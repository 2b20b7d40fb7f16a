// Stand-in for the identity provider's user directory (see IdentityServer): the accounts that can
// sign in, kept in a small tab-separated data file of the server's own ("id<TAB>email<TAB>name" a
// line). An email that is not there yet gets an account on its first sign-in; an account's name follows the account
// server's profile (AccountServer.identityUsers).
package com.galrotra.stubserver

import java.io.File
import java.util.UUID

class IdentityUsers(private val file: File) {

    data class Account(val id: String, val email: String, val name: String)

    private val accounts = mutableListOf<Account>()

    init {
        if (file.exists()) {
            file.readLines().filter { it.isNotBlank() }.forEach { line ->
                val (id, email, name) = line.split('\t').let { it + List(3 - minOf(3, it.size)) { "" } }
                accounts += Account(id, email, name)
            }
        }
    }

    /**
     * The account of [email] (created and written to the file when new), or without an email the
     * first account of the file; null when the file lists nobody.
     */
    @Synchronized
    fun signIn(email: String?): Account? {
        if (email.isNullOrBlank()) return accounts.firstOrNull()
        accounts.firstOrNull { it.email.equals(email, ignoreCase = true) }?.let { return it }
        val account = Account(UUID.randomUUID().toString(), email, email.substringBefore('@'))
        accounts += account
        file.parentFile?.mkdirs()
        file.appendText("${account.id}\t${account.email}\t${account.name}\n")
        return account
    }

    @Synchronized
    fun byId(id: String): Account? = accounts.firstOrNull { it.id == id }

    /** Gives account [id] the name [name] (the ID tokens issued from now on carry it), in the file too. */
    @Synchronized
    fun rename(id: String, name: String) {
        accounts.replaceAll { if (it.id == id) it.copy(name = name) else it }
        file.writeText(accounts.joinToString("") { "${it.id}\t${it.email}\t${it.name}\n" })
    }
}
