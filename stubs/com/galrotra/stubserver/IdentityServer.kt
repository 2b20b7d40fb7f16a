// Stands in for the identity provider (the OAuth 2 / OpenID Connect server the app signs in
// against through AppAuth), which cannot be reached from here. It runs on this machine
// (127.0.0.1, a free port unless one is given) on the JDK's com.sun.net.httpserver and serves the
// paths of the app's auth config: authorize (authorization code, PKCE required), token
// (authorization_code with the code verifier checked, refresh_token with rotation), logout (end
// session) and revoke. ID tokens are HS256 JWTs signed with a key made at start. Accounts come
// from IdentityUsers. It knows nothing of subscriptions and grants none.
package com.galrotra.stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Answers the OAuth authorize, token, logout and revoke paths on the loopback address, keeping
 * codes and tokens only in in-memory maps that later requests check, so every grant is lost when
 * the process ends.
 */
class IdentityServer(usersFile: File, port: Int = 0) : AutoCloseable {

    private class PendingCode(
        val accountId: String, val clientId: String, val redirectUri: String,
        val challenge: String, val method: String, val nonce: String?, val expiresAt: Long,
    )

    private class Grant(val accountId: String, val clientId: String)

    val users = IdentityUsers(usersFile)
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val random = SecureRandom()
    private val key = ByteArray(32).also(random::nextBytes)
    private val codes = ConcurrentHashMap<String, PendingCode>()
    private val refreshTokens = ConcurrentHashMap<String, Grant>()
    private val accessTokens = ConcurrentHashMap<String, Grant>()

    /** Where the server answers, ending in "/": the identity base URL to give the app. */
    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}/"
    private val issuer: String get() = baseUrl.trimEnd('/')

    init {
        http.createContext("/oauth2/authorize") { ex -> respond(ex) { authorize(query(ex)) } }
        http.createContext("/oauth2/token") { ex -> respond(ex) { if (ex.requestMethod == "POST") token(form(ex)) else Reply(405) } }
        http.createContext("/oauth2/logout") { ex -> respond(ex) { endSession(query(ex)) } }
        http.createContext("/oauth2/revoke") { ex -> respond(ex) { if (ex.requestMethod == "POST") revoke(form(ex)) else Reply(405) } }
    }

    fun start(): IdentityServer = apply { http.start() }

    /** The account an access token was issued to, or null for an unknown or revoked token. */
    fun accountOf(accessToken: String): String? = accessTokens[accessToken]?.accountId

    override fun close() = http.stop(0)

    private class Reply(val status: Int, val body: String = "", val location: String? = null)

    private fun authorize(p: Map<String, String>): Reply {
        val redirectUri = p["redirect_uri"] ?: return Reply(400, error("invalid_request", "redirect_uri missing"))
        fun back(vararg params: Pair<String, String?>) = Reply(302, location = redirectUri + (if ('?' in redirectUri) "&" else "?") +
            (params.toList() + ("state" to p["state"])).filter { it.second != null }.joinToString("&") { "${it.first}=${enc(it.second!!)}" })
        val clientId = p["client_id"]
        val challenge = p["code_challenge"]
        val method = p["code_challenge_method"] ?: "plain"
        return when {
            p["response_type"] != "code" -> back("error" to "unsupported_response_type")
            clientId.isNullOrBlank() -> back("error" to "invalid_request", "error_description" to "client_id missing")
            challenge.isNullOrBlank() || method !in setOf("S256", "plain") -> back("error" to "invalid_request", "error_description" to "PKCE required")
            else -> {
                // Unlike a real identity provider, there is no login page and no credentials are
                // asked for: the login_hint email is signed in at once, an unknown email gets a
                // new account, and without a hint the first listed account is used.
                val account = users.signIn(p["login_hint"]) ?: return back("error" to "login_required")
                val code = newToken()
                codes[code] = PendingCode(account.id, clientId, redirectUri, challenge, method, p["nonce"], System.currentTimeMillis() + 60_000)
                back("code" to code)
            }
        }
    }

    private fun token(p: Map<String, String>): Reply = when (p["grant_type"]) {
        "authorization_code" -> {
            val pending = p["code"]?.let { codes.remove(it) }
            val verifier = p["code_verifier"].orEmpty()
            val proof = if (pending?.method == "S256") b64(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray())) else verifier
            when {
                pending == null || pending.expiresAt < System.currentTimeMillis() -> Reply(400, error("invalid_grant", "unknown or expired code"))
                pending.clientId != p["client_id"] || pending.redirectUri != p["redirect_uri"] -> Reply(400, error("invalid_grant", "client or redirect_uri mismatch"))
                verifier.isEmpty() || proof != pending.challenge -> Reply(400, error("invalid_grant", "code_verifier does not match"))
                else -> issueTokens(Grant(pending.accountId, pending.clientId), pending.nonce)
            }
        }
        "refresh_token" -> {
            val grant = p["refresh_token"]?.let { refreshTokens[it] }
            if (grant == null || grant.clientId != p["client_id"] || users.byId(grant.accountId) == null) {
                Reply(400, error("invalid_grant", "unknown or revoked refresh token"))
            } else {
                refreshTokens.remove(p["refresh_token"])
                issueTokens(grant, nonce = null)
            }
        }
        else -> Reply(400, error("unsupported_grant_type", "grant_type ${p["grant_type"]}"))
    }

    private fun issueTokens(grant: Grant, nonce: String?): Reply {
        val account = users.byId(grant.accountId) ?: return Reply(400, error("invalid_grant", "account gone"))
        val now = System.currentTimeMillis() / 1000
        val access = newToken()
        val refresh = newToken()
        // Tokens are stored with no expiry, so an access token keeps resolving in accountOf after
        // expires_in until it is revoked or the server stops, unlike a provider that enforces the
        // lifetime.
        accessTokens[access] = grant
        refreshTokens[refresh] = grant
        val idToken = jwt(
            "iss" to issuer, "sub" to account.id, "aud" to grant.clientId, "exp" to now + TOKEN_SECONDS, "iat" to now,
            "nonce" to nonce, "email" to account.email, "email_verified" to false, "name" to account.name,
        )
        return Reply(200, json("access_token" to access, "token_type" to "Bearer", "expires_in" to TOKEN_SECONDS,
            "refresh_token" to refresh, "id_token" to idToken, "scope" to "openid email profile offline_access"))
    }

    /** Ends the session of the ID token's holder and sends the browser back to the app. */
    private fun endSession(p: Map<String, String>): Reply {
        p["id_token_hint"]?.takeIf { it.isNotBlank() }?.let { hint ->
            val parts = hint.split('.')
            if (parts.size != 3 || sign("${parts[0]}.${parts[1]}") != parts[2]) return Reply(400, error("invalid_request", "bad id_token_hint"))
        }
        // No session state is kept, so logging out ends nothing and issued tokens keep working;
        // only the hint's signature is checked before redirecting.
        val back = p["post_logout_redirect_uri"] ?: return Reply(200, "Signed out")
        val state = p["state"]?.let { (if ('?' in back) "&" else "?") + "state=" + enc(it) }.orEmpty()
        return Reply(302, location = back + state)
    }

    /** RFC 7009: the token stops working; unknown tokens are answered the same way. */
    private fun revoke(p: Map<String, String>): Reply {
        p["token"]?.let { token ->
            refreshTokens.remove(token)
            accessTokens.remove(token)
        }
        return Reply(200)
    }

    private fun respond(ex: HttpExchange, handle: () -> Reply) = ex.use {
        val reply = try {
            handle()
        } catch (e: Exception) {
            Reply(500, error("server_error", e.toString()))
        }
        reply.location?.let { ex.responseHeaders.add("Location", it) }
        if (reply.body.startsWith("{")) ex.responseHeaders.add("Content-Type", "application/json")
        ex.responseHeaders.add("Cache-Control", "no-store")
        val bytes = reply.body.toByteArray()
        ex.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
    }

    private fun query(ex: HttpExchange) = params(ex.requestURI.rawQuery)

    private fun form(ex: HttpExchange) = params(ex.requestBody.readBytes().toString(Charsets.UTF_8))

    private fun params(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }

    private fun jwt(vararg claims: Pair<String, Any?>): String {
        val unsigned = b64(json("alg" to "HS256", "typ" to "JWT").toByteArray()) + "." + b64(json(*claims).toByteArray())
        return "$unsigned.${sign(unsigned)}"
    }

    private fun sign(text: String): String =
        b64(Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(text.toByteArray()))

    private fun newToken(): String = b64(ByteArray(32).also(random::nextBytes))

    private fun error(code: String, description: String) = json("error" to code, "error_description" to description)

    companion object {
        const val TOKEN_SECONDS = 3600L

        private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

        private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")

        /** A flat JSON object; null values are left out. */
        private fun json(vararg fields: Pair<String, Any?>): String = fields.filter { it.second != null }.joinToString(",", "{", "}") { (k, v) ->
            "\"$k\":" + when (v) {
                is Number, is Boolean -> v.toString()
                else -> "\"" + v.toString().flatMap { c ->
                    when {
                        c == '"' || c == '\\' -> listOf('\\', c)
                        c < ' ' -> "\\u%04x".format(c.code).toList()
                        else -> listOf(c)
                    }
                }.joinToString("") + "\""
            }
        }

        /** Runs the server until the process ends: `IdentityServer [usersFile] [port]`. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = IdentityServer(File(args.getOrElse(0) { "identity-users.tsv" }), args.getOrNull(1)?.toInt() ?: 0).start()
            println("identity stand-in at ${server.baseUrl}")
        }
    }
}
