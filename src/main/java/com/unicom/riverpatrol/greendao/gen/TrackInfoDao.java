/*
 * Maps TrackInfo objects to rows of the TRACK_INFO table and back. Properties fixes each field's
 * position, and that order is used everywhere: a SQL bind slot is the position plus one, and a
 * cursor column is the given offset plus the position. Inserts bind values through bindValues,
 * then updateKeyAfterInsert copies the new row id into the entity; that id is the key later used
 * to update or delete the row.
 */
package com.unicom.riverpatrol.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.unicom.riverpatrol.model.TrackInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TRACK_INFO", in the form greenDAO's generator writes.
 */
public class TrackInfoDao extends AbstractDao<TrackInfo, Long> {

    /**
     * The table name that the SQL statements below spell out.
     */
    public static final String TABLENAME = "TRACK_INFO";

    /**
     * Properties of entity TrackInfo.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the _id key column, and ordinals 1 to 7 follow the CREATE TABLE column
         * order. Changing one order without the others shifts every bind and read.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Category = new Property(1, int.class, "category", false, "CATEGORY");
        public final static Property Water_body = new Property(2, String.class, "water_body", false, "WATER_BODY");
        public final static Property Water_name = new Property(3, String.class, "water_name", false, "WATER_NAME");
        public final static Property Start_time = new Property(4, String.class, "start_time", false, "START_TIME");
        public final static Property End_time = new Property(5, String.class, "end_time", false, "END_TIME");
        public final static Property LatitudeLongitude = new Property(6, String.class, "latitudeLongitude", false, "LATITUDE_LONGITUDE");
        public final static Property Distance = new Property(7, String.class, "distance", false, "DISTANCE");
    }

    public TrackInfoDao(DaoConfig config) {
        super(config);
    }

    public TrackInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is kept; with false, creating it a second time
        // fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with no bound id gets a new
        // one. CATEGORY is NOT NULL to match the int field.
        db.execSQL("CREATE TABLE " + constraint + "\"TRACK_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CATEGORY\" INTEGER NOT NULL ," +
                "\"WATER_BODY\" TEXT," +
                "\"WATER_NAME\" TEXT," +
                "\"START_TIME\" TEXT," +
                "\"END_TIME\" TEXT," +
                "\"LATITUDE_LONGITUDE\" TEXT," +
                "\"DISTANCE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRACK_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TrackInfo entity) {
        // Clearing first matters because the statement is reused: any slot not bound below must be
        // NULL, not a value left from the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves slot 1 unbound, so SQLite assigns the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Category is a primitive int, so it is always bound, as 0 when unset.
        stmt.bindLong(2, entity.getCategory());
        bindString(stmt, 3, entity.getWater_body());
        bindString(stmt, 4, entity.getWater_name());
        bindString(stmt, 5, entity.getStart_time());
        bindString(stmt, 6, entity.getEnd_time());
        bindString(stmt, 7, entity.getLatitudeLongitude());
        bindString(stmt, 8, entity.getDistance());
    }

    /**
     * Skipping null keeps the slot NULL after clearBindings.
     */
    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TrackInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCategory());
        // Array order equals ordinals 2 to 7, so index i binds slot i + 3: water_body goes to slot
        // 3 and distance to slot 8.
        String[] values = {entity.getWater_body(), entity.getWater_name(), entity.getStart_time(),
                entity.getEnd_time(), entity.getLatitudeLongitude(), entity.getDistance()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 3, values[i]);
            }
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column read, so a NULL there gives a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public TrackInfo readEntity(Cursor cursor, int offset) {
        TrackInfo entity = new TrackInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TrackInfo entity, int offset) {
        // Each column is read at offset plus its ordinal. The id and every text column are checked
        // for NULL, while category is read directly because its column is NOT NULL.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setCategory(cursor.getInt(offset + 1));
        entity.setWater_body(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWater_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStart_time(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEnd_time(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLatitudeLongitude(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDistance(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(TrackInfo entity, long rowId) {
        // Writing the row id back lets a later delete or update find this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TrackInfo entity) {
        // Returns null for a null entity rather than reading from it.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TrackInfo entity) {
        // Expects a non-null entity, since getId is called on it directly.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows may be changed in place through update calls.
        return true;
    }
}
