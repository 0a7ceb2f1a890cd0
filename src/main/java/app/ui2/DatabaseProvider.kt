/*
 * Returns the notice DAO, throwing IllegalArgumentException while the database instance is null.
 */
package app.ui2

import app.db.dao.RefreshLoader
import com.ralrerix.myoldmutual.persistence.OMDatabase

object DatabaseProvider : Function0<RefreshLoader> {
    override fun invoke(): RefreshLoader = requireNotNull(OMDatabase.INSTANCE).noticeDao()
}
