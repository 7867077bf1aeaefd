/*
 * Maps StatisticsBean objects to and from rows of the STATISTICS_BEAN SQLite table, keyed by the
 * UUID text column. The ReportItem list, the CREATE TABLE statement, bindValues and both
 * readEntity methods share one ten-column order: uuid, event, label, times, du, date, tstamp,
 * status, upid, ver. A column change therefore has to be made in all of them together. bindValues
 * fills one reused array, and the cursor reads take an offset so these columns can start anywhere
 * in a row.
 */
package com.common.common.statistic;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class StatisticsDao {

    public static final String TABLENAME = "STATISTICS_BEAN";
    /**
     * Shared by every bindValues call; its length comes from propertis, so it is sized in the
     * constructor before any bind.
     */
    private Object[] beanValues;

    /**
     * Index-ordered column descriptions; getAllColumns builds the column-name array from each
     * item's value field.
     */
    private ArrayList<ReportItem> propertis = new ArrayList<ReportItem>();

    public StatisticsDao() {
        propertis.add(new ReportItem(0, String.class, "uuid", true ,"UUID")); // 0
        propertis.add(new ReportItem(1, String.class, "event", false ,"EVENT")); // 1
        propertis.add(new ReportItem(2, String.class, "label", false ,"LABEL")); // 2
        propertis.add(new ReportItem(3, Integer.class, "times", false ,"TIMES")); // 3
        propertis.add(new ReportItem(4, Long.class, "du", false ,"DU")); // 4
        propertis.add(new ReportItem(5, String.class, "date", false ,"DATE")); // 5
        propertis.add(new ReportItem(6, Long.class, "tstamp", false ,"TSTAMP")); // 6
        propertis.add(new ReportItem(7, Integer.class, "status", false ,"STATUS")); // 7
        propertis.add(new ReportItem(8, String.class, "upid", false ,"UPID")); // 8
        propertis.add(new ReportItem(9, String.class, "ver", false ,"VER")); // 9

        // Created after all items are added, so adding an item to the list also grows the bind
        // array.
        beanValues = new Object[propertis.size()];
    }

    /**
     * With ifNotExists false and the table already present, execSQL throws an SQLException. UUID
     * is the primary key and the only NOT NULL column.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"STATISTICS_BEAN\" (" +
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uuid
                "\"EVENT\" TEXT," + // 1: event
                "\"LABEL\" TEXT," + // 2: label
                "\"TIMES\" INTEGER," + // 3: times
                "\"DU\" INTEGER," + // 4: du
                "\"DATE\" TEXT," + // 5: date
                "\"TSTAMP\" INTEGER," + // 6: tstamp
                "\"STATUS\" INTEGER," + // 7: status
                "\"UPID\" TEXT," + // 8: upid
                "\"VER\" TEXT);"); // 9: ver
    }

    /**
     * With ifExists false and no such table, execSQL throws an SQLException.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STATISTICS_BEAN\"";
        db.execSQL(sql);
    }
    
    /**
     * Returns the shared array itself, so the next call overwrites the previous values. A caller
     * has to use the result before binding another entity.
     */
    protected Object[] bindValues(StatisticsBean entity) {
        String uuid = entity.getUuid();
        beanValues[0] = uuid;
        String event = entity.getEvent();
        beanValues[1] = event;
        String label = entity.getLabel();
        beanValues[2] = label;
        Integer times = entity.getTimes();
        beanValues[3] = times;
        Long du = entity.getDu();
        beanValues[4] = du;
        String date = entity.getDate();
        beanValues[5] = date;
        Long tstamp = entity.getTstamp();
        beanValues[6] = tstamp;
        Integer status = entity.getStatus();
        beanValues[7] = status;
        String upid = entity.getUpid();
        beanValues[8] = upid;
        String ver = entity.getVer();
        beanValues[9] = ver;

        return beanValues;
    }
    
    /**
     * Reads only the key column at offset, and returns null for a SQL NULL.
     */
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Columns are read by position from offset, e.g. with offset 0, column 3 becomes times. The
     * isNull checks keep NULL columns as null in the boxed fields.
     */
    public StatisticsBean readEntity(Cursor cursor, int offset) {
        StatisticsBean entity = new StatisticsBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uuid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // event
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // label
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // times
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // du
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // date
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // tstamp
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // status
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // upid
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // ver
        );
        return entity;
    }
     
    /**
     * Same mapping as above, but it writes into an existing entity and overwrites every field,
     * including uuid.
     */
    public void readEntity(Cursor cursor, StatisticsBean entity, int offset) {
        entity.setUuid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEvent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLabel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimes(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDu(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTstamp(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setUpid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVer(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /**
     * rowId is ignored because the key is the text uuid, not the SQLite rowid.
     */
    protected final String updateKeyAfterInsert(StatisticsBean entity, long rowId) {
        return entity.getUuid();
    }
     
    public String getKey(StatisticsBean entity) {
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }
    
    public String getKeyCloumName() {
        return "UUID";
    }

    /**
     * True whenever uuid is non-null; an empty string still counts as a key.
     */
    public boolean hasKey(StatisticsBean entity) {
        return entity.getUuid() != null;
    }

    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** @return The names of all columns in the table. */
    public String[] getAllColumns() {
        String[] ss = new String[propertis.size()];
        for (int i = 0; i < propertis.size(); i++) {
            ReportItem strings = propertis.get(i);
            ss[i] = strings.value;
        }
        return ss;
    }
    
    /**
     * Returns the internal list itself, so changes made by a caller also change getAllColumns.
     */
    public ArrayList<ReportItem> getPropertis() {
        return propertis;
    }

}
