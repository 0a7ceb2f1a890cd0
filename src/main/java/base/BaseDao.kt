package base

/**
 * Base of the Room DAOs: the insert and update every table's DAO implements.
 */
abstract class BaseDao<T> {
    /** Returns the new row id, or -1 when the row was ignored on conflict. */
    abstract suspend fun insert(item: T): Long

    /** Returns the number of rows changed. */
    abstract suspend fun update(item: T): Int
}
