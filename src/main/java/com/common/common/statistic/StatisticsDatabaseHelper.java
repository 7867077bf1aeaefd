/*
 * Stores StatisticsBean rows in the STATISTICS_BEAN table of a SQLite file at schema version 3,
 * with batch insert-or-replace, batch delete and status-based queries. The open helper creates the
 * table through StatisticsDao and adds the UPID and VER columns when upgrading older files. Reads
 * and writes use the database and dao handed in by setDependencies; until then they do nothing and
 * queries return empty lists. Each batch write runs in one transaction, so a failing row rolls
 * back its whole batch.
 */
package com.common.common.statistic;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.common.common.UserAppHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StatisticsDatabaseHelper extends SQLiteOpenHelper {

    public StatisticsDatabaseHelper(final Context context,
                                    final SQLiteDatabase.CursorFactory factory) {
        super(context, "statistic.db", factory,3);
    }

    /**
     * Same table and version in another database file (the sequence events of StatisticsReporter).
     */
    public StatisticsDatabaseHelper(final Context context, final String name,
                                    final SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, 3);
    }




    public static void createTable(final SQLiteDatabase db,
                                   final boolean ifNotExists) {
        StatisticsDao.createTable(db, ifNotExists);
    }

    /**
     * Appends count comma-separated question marks, e.g. 3 gives ?,?,? while a count of 0 or less
     * appends nothing.
     */
    public static StringBuilder appendPlaceholders(final StringBuilder builder,
                                                   final int count) {
        for (int i = 0; i < count; i++) {
            if (i < count - 1) {
                builder.append("?,");
            } else {
                builder.append('?');
            }
        }
        return builder;
    }

    /**
     * Wraps each name in double quotes and separates the names with commas, e.g. ID and STATUS
     * give "ID","STATUS"; an empty array appends nothing.
     */
    public static StringBuilder appendQuotedColumns(StringBuilder builder,
                                                    String[] nonKeyColumns) {
        final int total = nonKeyColumns.length;
        for (int i = 0; i < total; i++) {
            builder.append('\"');
            builder.append(nonKeyColumns[i]);
            builder.append('\"');
            if (i < total - 1) {
                builder.append(',');
            }
        }
        return builder;
    }

    /**
     * The returned values are bound by position, so they must follow the order of
     * dao.getAllColumns() used to build the statement.
     */
    private Object[] toBindArgs(StatisticsBean entity) {
        return dao.bindValues(entity);
    }

    /**
     * The verb is appended as given, so it must end with a space; e.g. INSERT OR REPLACE INTO ,
     * STATISTICS_BEAN and columns ID, STATUS yield INSERT OR REPLACE INTO "STATISTICS_BEAN"
     * ("ID","STATUS") VALUES (?,?).
     */
    public static String buildInsertSql(String verb, String tableName,
                                        String[] nonKeyColumns) {
        final StringBuilder builder = new StringBuilder(verb);
        builder.append('\"');
        builder.append(tableName);
        builder.append('\"');
        builder.append(" (");
        appendQuotedColumns(builder, nonKeyColumns);
        builder.append(") VALUES (");
        appendPlaceholders(builder, nonKeyColumns.length);
        return builder.append(')').toString();
    }

    public void insertOrReplaceBeans(final Collection<StatisticsBean> entities) {
        // Without a database from setDependencies the call does nothing.
        if (database != null) {
            final String insertOrReplaceSql =
                    buildInsertSql("INSERT OR REPLACE INTO ", "STATISTICS_BEAN", dao.getAllColumns());
            UserAppHelper.LogD("COM-StatisticsAgent", "插入和替换sq:" + insertOrReplaceSql);
            try {
                database.beginTransaction();
                synchronized (database) {
                    for (StatisticsBean entity : entities) {
                        // A row whose key already exists is replaced rather than failing the
                        // batch.
                        database.execSQL(insertOrReplaceSql, toBindArgs(entity));
                    }
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                UserAppHelper.LogD("COM-StatisticsAgent", "数据库操作失败insertOrReplaceInTx"+e.getMessage());
            } finally {
                try {
                    database.endTransaction();
                } catch (Exception e) {
                    UserAppHelper.LogD("COM-StatisticsAgent", "数据库操作失败insertOrReplaceInTx"+e.getMessage());
                }
            }
        }
    }

    public void deleteBeans(final List<StatisticsBean> entities) {

        if (database != null) {
            try {
                database.beginTransaction();
                synchronized (database) {
                    for (StatisticsBean entity : entities) {
                        // Each entity is matched by the dao's key column against its key rendered
                        // as a string.
                        database.delete("STATISTICS_BEAN",
                                dao.getKeyCloumName()+" = ?",
                                new String[]{dao.getKey(entity)});
                    }
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                UserAppHelper.LogD("COM-StatisticsAgent", "数据库操作失败deleteInTx"+e.getMessage());
            } finally {
                try {
                    database.endTransaction();
                } catch (Exception e) {
                    UserAppHelper.LogD("COM-StatisticsAgent", "数据库操作失败deleteInTx"+e.getMessage());
                }
            }
        }
    }
    private StatisticsDao dao;
    private SQLiteDatabase database;

    /**
     * Must be called with an open database and its dao before the insert, delete and query methods
     * do any work.
     */
    public void setDependencies(SQLiteDatabase database, StatisticsDao dao) {
        this.database = database;
        this.dao = dao;
    }

    public List<StatisticsBean> queryByStatus(int status) {
        List<StatisticsBean> beans = new ArrayList<>();
        if (database != null) {
            // Only rows that have a UPID are returned; dao.readEntity reads from column 0, so
            // select * must yield the column order the dao expects.
            Cursor cursor = database.rawQuery(" select * from STATISTICS_BEAN where STATUS=? and UPID is not NULL",
                    new String[]{status+""});
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
            // skipped and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                StatisticsBean bean = new StatisticsBean();
                dao.readEntity(cursor, bean, 0);
                beans.add(bean);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return beans;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db, true);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion == 1 && newVersion == 3) {
            db.execSQL("alter table STATISTICS_BEAN add UPID TEXT");
            db.execSQL("alter table STATISTICS_BEAN add VER TEXT");
        }else if(oldVersion == 2 && newVersion == 3){
            db.execSQL("alter table STATISTICS_BEAN add VER TEXT");
        }
    }

    public List<StatisticsBean> queryByStatusWithLimit(int status, int limit) {
        List<StatisticsBean> beans = new ArrayList<>();
        if (database != null) {
            Cursor cursor = database.rawQuery(" select * from STATISTICS_BEAN where STATUS=? LIMIT ? ",
                    new String[]{status+"",limit+""});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                StatisticsBean bean = new StatisticsBean();
                dao.readEntity(cursor, bean, 0);
                beans.add(bean);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return beans;
    }

    public List<StatisticsBean> queryByStatusAndVersionNot(int status, int limit, String version) {
        List<StatisticsBean> beans = new ArrayList<>();
        if (database != null) {
            Cursor cursor = database.rawQuery(" select * from STATISTICS_BEAN where STATUS=? and VER is not NULL and VER <> ?  LIMIT ? ",
                    new String[]{status+"",version+"",limit+""});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                StatisticsBean bean = new StatisticsBean();
                dao.readEntity(cursor, bean, 0);
                beans.add(bean);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return beans;
    }
}
