/*
 * Exercises the per-user prescription store keyed by medicine id: opening the database, then
 * insert, add, update, lookup and delete. PreferenceUtil.init runs before initPrescriptionDB,
 * which comes before any other call. The user id given to initPrescriptionDB becomes part of the
 * database file name.
 */
package com.torvarel.appbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSONArray;
import com.torvarel.appbase.model.dbmodel.Medicine;
import com.torvarel.appbase.model.dbmodel.PrescriptionManager;
import com.torvarel.yaoyibaseLib.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrescriptionManagerTest {

    @Test
    public void medicinesAreStoredCountedAndDeletedByMedicineId() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceUtil.init(app);
        PrescriptionManager manager = PrescriptionManager.getInstance();
        // The second argument selects the per-user database file whose name is checked next.
        manager.initPrescriptionDB(app, "42");
        assertEquals("prescription_yaoyi_42.db", PrescriptionManager.getPrescriptionDBName());

        // The H5 page sends the medicines as JSON, parsed the way H5EventDispatcher parses them.
        List<Medicine> sent = JSONArray.parseArray(
                "[{\"medicineId\":7,\"generalName\":\"Aspirin\",\"salesNum\":2},"
                        + "{\"medicineId\":9,\"generalName\":\"Ibuprofen\",\"salesNum\":1}]", Medicine.class);
        // Stores two rows: id 7 with salesNum 2 and id 9 with salesNum 1.
        manager.insertMedicines(sent);
        // Adding raises an existing count while updating sets it. Id 7 goes from 2 to 5 (2 + 3),
        // and id 9 goes from 1 to 4.
        manager.addMedicineById(7, 3);
        manager.updateMedicineById(9, 4);

        // The two-argument check is given both an id and a count, so passing it confirms that 3
        // was added to the stored 2.
        assertTrue(manager.checkHasSameMedicine(7, 5));
        assertEquals("Ibuprofen", manager.getMedicineById(9).getGeneralName());
        assertEquals(4, manager.getMedicineById(9).getSalesNum());

        manager.deleteMedicineById(7);
        assertFalse(manager.checkHasSameMedicine(7));
        // Only id 9 remains after id 7 is deleted.
        assertEquals(1, manager.getMedicines().size());
        manager.deleteAllMedicine();
        assertEquals(0, manager.getMedicines().size());
    }
}
