/*
 * Gives callers a TrackInfoDao bound to one session, with its own identity scope over the shared
 * database config.
 */
package com.unicom.riverpatrol.greendao.gen;

import com.unicom.riverpatrol.model.TrackInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The session over the patrol database, in the form greenDAO's generator writes.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig trackInfoDaoConfig;

    private final TrackInfoDao trackInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Clones the master's config so this session's cache is not shared with other sessions.
        // The map must hold TrackInfoDao's entry, or get returns null.
        trackInfoDaoConfig = daoConfigMap.get(TrackInfoDao.class).clone();
        trackInfoDaoConfig.initIdentityScope(type);

        trackInfoDao = new TrackInfoDao(trackInfoDaoConfig, this);

        // Registered so that session-level calls on a TrackInfo entity reach this DAO.
        registerDao(TrackInfo.class, trackInfoDao);
    }

    public void clear() {
        // Empties only this session's cache; rows in the database are untouched.
        trackInfoDaoConfig.clearIdentityScope();
    }

    public TrackInfoDao getTrackInfoDao() {
        return trackInfoDao;
    }
}
