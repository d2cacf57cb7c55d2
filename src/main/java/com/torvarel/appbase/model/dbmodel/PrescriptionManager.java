/*
 * Keeps a per-user greenDAO database of medicines for prescribing, with whole-table and
 * by-medicineId operations on it. A single instance holds the DaoSession, and initPrescriptionDB
 * must run first. Until then every operation does nothing, returns null or returns false. Lookups
 * by medicineId mostly load the whole table and scan it in Java, taking the first row whose
 * medicineId matches.
 */
package com.torvarel.appbase.model.dbmodel;

import android.content.Context;

import com.torvarel.yaoyibaseLib.util.LogUtil;
import com.torvarel.yaoyibaseLib.util.PreferenceUtil;

import de.greenrobot.dao.query.Query;

import java.util.List;

public class PrescriptionManager {

	//开方
	public static final String TAG = "PrescriptionManager";
	public static final String BASE_DB_NAME_PRESCRIPTION_PREX = "prescription_yaoyi";

	public DaoSession daoSession;

	public static class PrescriptionManagerViewHolder {
		/**
		 * Created on the first getInstance call; JVM class initialization makes this happen only
		 * once.
		 */
		private static final PrescriptionManager INSTANCE = new PrescriptionManager();
	}

	private PrescriptionManager() {

	}

	public static PrescriptionManager getInstance() {
		return PrescriptionManagerViewHolder.INSTANCE;
	}

	public void initPrescriptionDB(Context context,String uid) {
		StringBuffer sb = new StringBuffer();
		// For uid "42" the name is "prescription_yaoyi_42.db", so each user gets a separate
		// database file.
		sb.append(BASE_DB_NAME_PRESCRIPTION_PREX).append("_").append(uid).append(".db");
		// The name is stored through PreferenceUtil and read back on the next line, so the helper
		// opens whatever the store returns.
		setPrescriptionDBName(sb.toString());
		DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context, getPrescriptionDBName(), null);
		LogUtil.i(TAG, "PrescriptionDBName:"+getPrescriptionDBName());
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
		LogUtil.i(TAG, "PrescriptionDBPath:"+daoMaster.getDatabase().getPath());
        // Assigned last. Calling initPrescriptionDB again replaces the session with one for the
        // new name.
        daoSession = daoMaster.newSession();
		LogUtil.i(TAG, "PrescriptionDB daoSession:"+daoSession);
	}

	public static String getPrescriptionDBName() {
		// Falls back to "yaoyiprescription.db" when nothing has been stored under the prefix key.
		return PreferenceUtil.getString(BASE_DB_NAME_PRESCRIPTION_PREX, "yaoyiprescription.db");
	}

	public static void setPrescriptionDBName(String prescriptionDBName) {
		PreferenceUtil.commitString(BASE_DB_NAME_PRESCRIPTION_PREX, prescriptionDBName);
	}

	/**
	 * 删除所有的药品数据
	 */
	public  void deleteAllMedicine() {
        if (daoSession != null) {
            daoSession.getMedicineDao().deleteAll();
        }
	}

	/**
	 * 清除缓存
	 */
	public  void clear() {
        if (daoSession != null) {
            daoSession.clear();
        }
	}

	/**
	 * 插入所有的药品
	 * 
	 * @param list
	 */
	public  void insertMedicines(List<Medicine> list) {
		if (daoSession != null) {
			// Each medicine is a separate insert, so a failure partway leaves the earlier rows
			// inserted.
			for (int i = 0; i < list.size(); i++) {
                Medicine medicine = list.get(i);
				insertMedicine(medicine);
			}
		}
	}


	/**
	 * 插入单个药品
	 * 
	 */
	public  void insertMedicine(Medicine medicine) {
		if (daoSession != null) {
			daoSession.getMedicineDao().insert(medicine);
		}
	}
	
	/**
	 * 获取所有药品
	 * @return
	 */
	public  List<Medicine> getMedicines() {

		// Stays null when the database is not initialised, so callers must handle null as well as
		// an empty list.
		List<Medicine> medicines = null;

		if (daoSession != null) {

			medicines = daoSession.getMedicineDao().loadAll();

		}

		return medicines;
	}

	/**
	 * 检测是否有相同的药品
	 * @param medicineId
	 * @return
	 */
	public boolean checkHasSameMedicine(int medicineId) {

		List<Medicine> medicines;
		if (daoSession != null) {
			medicines = daoSession.getMedicineDao().loadAll();
			for (int i = 0; i < medicines.size(); i++) {
				if (medicines.get(i).getMedicineId() == medicineId) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * 检测是否有相同的药品及销售数量
	 * @param medicineId,salesNum
	 * @return
	 */
	public boolean checkHasSameMedicine(int medicineId,int salesNum) {

		List<Medicine> medicines;
		if (daoSession != null) {
			medicines = daoSession.getMedicineDao().loadAll();
			for (int i = 0; i < medicines.size(); i++) {
				if (medicines.get(i).getMedicineId() == medicineId) {
					// Only the first row with this medicineId decides. A count mismatch returns
					// false even if a later row would match.
					return medicines.get(i).getSalesNum() == salesNum;
				}
			}
		}
		return false;
	}

	/**
	 * 根据id更新销售数量
	 * @param id
	 * @param salesNum
	 */
	public void updateMedicineById(int id,int salesNum) {
		if (daoSession != null) {
			MedicineDao medicineDao = daoSession.getMedicineDao();
			Query<Medicine> query = medicineDao.queryBuilder().where(MedicineDao.Properties.MedicineId.eq(id)).build();
			List<Medicine> items = query.list();
			// Only the first matching row is changed; if no row matches, nothing is written.
			if(items != null && !items.isEmpty()){
				Medicine item = items.get(0);
				item.setSalesNum(salesNum);
				medicineDao.update(item);
			}
		}
	}

	/**
	 * 根据id进行累加
	 * @param id
	 * @param addSalesNum
	 */
	public void addMedicineById(int id,int addSalesNum) {
		if (daoSession != null) {
			MedicineDao medicineDao = daoSession.getMedicineDao();
			Query<Medicine> query = medicineDao.queryBuilder().where(MedicineDao.Properties.MedicineId.eq(id)).build();
			List<Medicine> items = query.list();
			if(items != null && !items.isEmpty()){
				Medicine item = items.get(0);
				// Example: a stored 3 with addSalesNum 2 gives 5. A negative addSalesNum lowers
				// the count.
				int currentSalesNum = item.getSalesNum() + addSalesNum;
				item.setSalesNum(currentSalesNum);
				medicineDao.update(item);
			}
		}
	}

	/**
	 * 根据药品列表更新销售数量
	 * @param medicines
	 */
	public  void updateMedicines(List<Medicine> medicines) {
		if (daoSession != null) {
			for (Medicine item : medicines) {
				// Each item triggers its own query, and updateMedicineById skips items that have
				// no stored row.
				updateMedicineById(item.getMedicineId(),item.getSalesNum());
			}
		}
	}

	/**
	 * 根据id获取Medicine
	 * @param medicineId
	 * @return
	 */
	public Medicine getMedicineById(int medicineId) {
		Medicine medicine = null;
		if (daoSession != null) {
				List<Medicine> medicines = daoSession.getMedicineDao().loadAll();
				for (int i = 0; i < medicines.size(); i++) {
					if (medicines.get(i).getMedicineId() == medicineId) {
						medicine = medicines.get(i);
						return medicine;
					}
				}
		}
		return medicine;
	}

	/**
	 * 根据medicineId删除对应的药品
	 * @param medicineId
	 */
	public void deleteMedicineById(int medicineId) {
		// The check also covers an uninitialised session, since it returns false when daoSession
		// is null. The table is then loaded a second time to find the row to delete.
		if(checkHasSameMedicine(medicineId)){
			daoSession.delete(getMedicineById(medicineId));
		}
	}

}
