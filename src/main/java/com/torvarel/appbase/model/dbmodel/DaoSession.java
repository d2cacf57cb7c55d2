/*
 * Holds one MedicineDao bound to this session, with the session's own copy of the DAO config and
 * identity scope.
 */
package com.torvarel.appbase.model.dbmodel;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

	private final DaoConfig medicineDaoConfig;

	private final MedicineDao medicineDao;

	public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
			daoConfigMap) {
		super(db);

		// The config is cloned so each session gets its own identity scope. This needs MedicineDao
		// to be registered in the map, as DaoMaster's constructor does.
		medicineDaoConfig = daoConfigMap.get(MedicineDao.class).clone();
		medicineDaoConfig.initIdentityScope(type);

		medicineDao = new MedicineDao(medicineDaoConfig, this);

		registerDao(Medicine.class, medicineDao);
	}

	public void clear() {
		// Empties only the session's cache of loaded medicines; rows in the database stay.
		medicineDaoConfig.getIdentityScope().clear();
	}

	public MedicineDao getMedicineDao() {
		return medicineDao;
	}

}
