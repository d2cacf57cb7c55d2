/*
 * Plain greenDAO entity with a nullable row key, the medicine's own id, its general name and a
 * sold count, all read and written by MedicineDao.
 */
package com.torvarel.appbase.model.dbmodel;

/**
 * Entity mapped to table "MEDICINE": one medicine of the prescription being written, with its count.
 */
public class Medicine {

	/**
	 * Stays null until inserted; MedicineDao then fills it with the new row id.
	 */
	private Long id;
	private Integer medicineId;
	private String generalName;
	/**
	 * Primitive, so it defaults to 0 and always fills the NOT NULL SALES_NUM column.
	 */
	private int salesNum;

	public Medicine() {
	}

	public Medicine(Long id) {
		this.id = id;
	}

	public Medicine(Long id, Integer medicineId, String generalName, int salesNum) {
		this.id = id;
		this.medicineId = medicineId;
		this.generalName = generalName;
		this.salesNum = salesNum;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getMedicineId() {
		return medicineId;
	}

	public void setMedicineId(Integer medicineId) {
		this.medicineId = medicineId;
	}

	public String getGeneralName() {
		return generalName;
	}

	public void setGeneralName(String generalName) {
		this.generalName = generalName;
	}

	public int getSalesNum() {
		return salesNum;
	}

	public void setSalesNum(int salesNum) {
		this.salesNum = salesNum;
	}
}
