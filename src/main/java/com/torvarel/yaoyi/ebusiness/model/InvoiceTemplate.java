/*
 * Holds a buyer's invoice template fields as a Java Serializable object.
 */
package com.torvarel.yaoyi.ebusiness.model;

import java.io.Serializable;

public class InvoiceTemplate implements Serializable {

	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable after compatible
	 * edits to the fields.
	 */
	private static final long serialVersionUID = -1843043296658178879L;
	public int id;
	public int buyerid;
	public boolean isDefault;
	public int taxType;
	public String taxCompany;
	public String taxPayCode;
	public int taxContent;
	public String bankName;
	public String bankAccount;
	public String registerTel;
	public String registerAddr;

}
