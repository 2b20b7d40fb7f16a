/*
 * Looks up the stored ViewerAccountInfo for one user id, running the DBFlow query on the injected
 * dispatcher so callers may suspend from any thread.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.galrotra.account.ViewerAccountInfo
import com.galrotra.galrotra.account.ViewerAccountInfo_Table
import com.raizlabs.android.dbflow.sql.language.Select
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

class ViewerAccountInfoDaoImpl(
    private val ioDispatcher: CoroutineDispatcher
) : ViewerAccountInfoDao {

    /**
     * querySingle yields null when no row matches, so a success holding null means no account is
     * stored, while a failure carries the caught error.
     */
    override suspend fun fetchByUuid(uuid: String): Result<ViewerAccountInfo?> {
        return withContext(ioDispatcher) {
            try {
                Result.success(
                    Select().from(ViewerAccountInfo::class.java)
                        .where(ViewerAccountInfo_Table.userUUID.eq(uuid))
                        .querySingle()
                )
            } catch (e: Throwable) {
                CoroutineUtils.rethrowIfCancelled(e)
                Timber.e(e)
                Result.failure(e)
            }
        }
    }
}
