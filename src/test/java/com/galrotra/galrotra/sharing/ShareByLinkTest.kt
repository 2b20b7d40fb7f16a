/*
 * Tests sharing a folder by link at the repository level, with no UI involved. One
 * SharingRepository is built per bearer token, and a folder data source reads folders for the
 * receiver. A single runBlocking block runs the steps in order against one server, each depending
 * on the last. The sender creates a folder, builds its share payload and creates a link, and the
 * receiver reads the share's info. The sender's self-accept fails, the receiver accepts and reads
 * the folder, and the sender lists and then unshares the receiver, after which the receiver's read
 * fails.
 */
package com.galrotra.galrotra.sharing

import com.galrotra.data.sharing.SharedEntityType
import com.galrotra.data.sharing.SharingApi
import com.galrotra.data.sharing.exceptions.GrantsAcceptException
import com.galrotra.data.sharing.grants.isSelfShare
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import com.galrotra.galrotra.sharing.domain.usecases.BuildShareLinkRequestBodyUseCase
import com.galrotra.galrotra.sharing.domain.usecases.BuildSharePayloadUseCase
import com.galrotra.network.collections.models.APIContentCollectionCreateRequest
import com.galrotra.network.di.UserCreatedContentNetworkModule
import com.galrotra.stubserver.AccountServer
import com.galrotra.usercreatedcontent.data.remotedata.UserCreatedCollectionRemoteDataSourceImpl
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Shares a folder by link from one account and receives it on another, through the app's sharing
 * repository and folder data source, against the API server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ShareByLinkTest {
    /**
     * Each client adds the given bearer token to every request.
     */
    private fun client(token: String) = OkHttpClient.Builder()
        .addInterceptor { chain -> chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build()) }
        .build()

    /** The sharing repository of the account signed in with [token], its APIs built as SharingModule and the account API module build them. */
    private fun sharing(server: AccountServer, token: String): SharingRepository {
        // ignoreUnknownKeys lets responses carry fields that SharingApi's models do not declare.
        val sharingApi = Retrofit.Builder().baseUrl(server.baseUrl + "v1/").client(client(token))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json; charset=UTF8".toMediaType()))
            .build().create(SharingApi::class.java)
        // LOWER_CASE_WITH_UNDERSCORES maps camelCase Kotlin fields to snake_case JSON names.
        val xgpsApi = Retrofit.Builder().baseUrl(server.baseUrl + "v1/").client(client(token))
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
            .build().create(XgpsAPI::class.java)
        return SharingRepository(sharingApi, xgpsApi, BuildShareLinkRequestBodyUseCase())
    }

    /**
     * The collections API's base path already includes content-collections/.
     */
    private fun folders(server: AccountServer, token: String) =
        UserCreatedContentNetworkModule.providesCollectionsAPI(client(token), (server.baseUrl + "v1/content-collections/").toHttpUrl())

    /**
     * Token "t1" resolves to "ann", the sender, and "t2" to "bob", the receiver.
     */
    @Test fun folderSharedByLinkIsReceivedAndUnshared() = AccountServer({ mapOf("t1" to "ann", "t2" to "bob")[it] }).start().use { server ->
        val ann = sharing(server, "t1")
        val bob = sharing(server, "t2")
        val bobsFolders = UserCreatedCollectionRemoteDataSourceImpl(folders(server, "t2"))
        runBlocking {
            val now = Clock.System.now()
            // A synchronous call whose response is not checked; later steps fail if the folder is
            // missing.
            folders(server, "t1").createCollection(APIContentCollectionCreateRequest("folder-1", "Elk camp", "hunt", now, now)).execute()

            // Takes the payload flow's first emission for a folder already on the server.
            val payload = BuildSharePayloadUseCase(Dispatchers.IO)(collectionId = "folder-1", collectionOnServer = true).first()
            // The !! fails the test if no link is created.
            val link = ann.createShareLink(payload)!!
            // The link's URL must end with /share/ followed by the share id.
            assertTrue(link.link?.url.orEmpty().endsWith("/share/${link.id}"))
            // The receiver can read the share's entities before accepting it.
            assertEquals(listOf("folder-1" to SharedEntityType.COLLECTION), bob.fetchShareInfo(link.id).entities.map { it.identifier to it.type })

            // Ann can't accept her own share; Bob accepts it and then reads Ann's folder.
            val own = runCatching { ann.acceptShareGrants(link.id) }.exceptionOrNull() as GrantsAcceptException.ServerError
            assertTrue(own.grantsAcceptErrorModel!!.isSelfShare())
            // from is the sender's user id; the entity is the shared folder.
            assertEquals(listOf("ann" to "folder-1"), bob.acceptShareGrants(link.id).map { it.from to it.entity?.identifier })
            // The receiver reads the folder with the sender still its owner.
            assertEquals("Elk camp" to "ann", bobsFolders.getCollection("folder-1")!!.let { it.name to it.userId })
            // The first emission's Result is unwrapped; the receiver is the only shared user.
            assertEquals(listOf("bob"), ann.fetchSharedUsersForShareType("folder-1", SharedEntityType.COLLECTION).first().getOrThrow().map { it.uuid })

            ann.unshareContentWithSelectedUsers("folder-1", SharedEntityType.COLLECTION.name, listOf("bob"))
            assertEquals(0, ann.fetchSharedUsersForShareType("folder-1", SharedEntityType.COLLECTION).first().getOrThrow().size)
            // The receiver's folder read now throws, so its Result is a failure.
            assertTrue(runCatching { bobsFolders.getCollection("folder-1") }.isFailure)
        }
    }
}
