package galrotra.layermanagementservice.api.repository

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps the last served documents and the choices not yet sent, as files under [directory], so the
 * layers still work offline and survive a restart.
 */
class LmsCache(private val directory: File) {
    suspend fun read(name: String): String? = withContext(Dispatchers.IO) {
        File(directory, name).takeIf { it.exists() }?.readText()
    }

    suspend fun write(name: String, text: String) = withContext(Dispatchers.IO) {
        directory.mkdirs()
        File(directory, name).writeText(text)
    }

    suspend fun clear() = withContext(Dispatchers.IO) {
        directory.deleteRecursively()
        Unit
    }
}
