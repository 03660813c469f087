/*
 * Lazily created holder of the patrol part's greenDAO session; getSession returns null until init
 * has run, and a second init opens a fresh session.
 */
package com.unicom.riverpatrol;

import android.content.Context;

import com.unicom.riverpatrol.greendao.gen.DaoMaster;
import com.unicom.riverpatrol.greendao.gen.DaoSession;

/**
 * Holds the patrol part's database session; App.onCreate calls init.
 */
public class RiverPatrolGlobal {
    private static RiverPatrolGlobal instance;
    private DaoSession session;

    public static synchronized RiverPatrolGlobal getInstance() {
        if (instance == null) {
            instance = new RiverPatrolGlobal();
        }
        return instance;
    }

    public void init(Context context) {
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version changes,
        // so stored data is lost then.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), "river-patrol.db");
        session = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getSession() {
        return session;
    }
}
