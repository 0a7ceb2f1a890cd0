/*
 * Supplies the state DAO of the database instance, failing when that instance is null.
 */
package settings.views

import app.db.dao.PairUseCase as StateDao
import com.ralrerix.myoldmutual.persistence.OMDatabase

internal object DatabaseProvider : () -> StateDao by { requireNotNull(OMDatabase.instance).stateDao }
