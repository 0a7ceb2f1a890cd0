package app.core2;

import android.content.ContentValues;
import android.database.Cursor;

public interface Database<T> {
/**
 * Begins a transaction.
 */
void beginTransaction();

/**
 *标记事务成功.
 */
void setTransactionSuccessful();

/**
 * 执行去重(distinct)的数据查询.
 *
 * @param table         为要检索操作的数据所在的表名
 * @param columns       为一数组表示要检索出的列名（为null时检索出所有列）
 * @param selection     查询的where条件
 * @param selectionArgs 查询的条件参数
 * @param groupBy       分组表达式（为null时不对数据进行分组）
 * @return Cursor
 */
 Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy);

/**
 * 执行插入操作.
 *
 * @param values        包含要插入的值
 * @param table         添加到的表名
 */
 long insert(String table, ContentValues values) throws Exception;

/**
 * Execute a query.
 *
 * @param table         The table name.
 * @param columns       The columns to return.
 * @param selection     The constraints for selection.
 * @param selectionArgs The arguments for selection.
 * @param groupBy       How to group the rows (null for no grouping).
 * @param orderBy       How to order the rows.
 * @param limit         Limits the number of rows returned by the query.
 * @return The result cursor.
 */
 Cursor queryOrdered(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String orderBy,
                    String limit);

/**
 * 删除数据
 *
 * @param table       表名
 * @param whereClause 为要删除条件的字串,如果为null则删除所有行
 * @param whereArgs   条件参数
 * @return 如果传入whereClause参数,则返回删除的条数
 */
 int delete(String table, String whereClause, String[] whereArgs);

/**
 *更新数据
 *
 * @param values      ContentValues的数据包含要更新的数据
 * @param table       数据库表
 * @param whereClause 更新条件的语句
 * @return 返回更新的个数
 */
 int update(String table, ContentValues values, String whereClause, String[] selectionArgs);

/**
 * 执行sql语句.
 *
 * @param sql SQL语句
 */
 void execSql(String sql);

/**
 * End a transaction.
 */
 void endTransaction();

/**
 * Closes the database.
 */
 void close();
}
