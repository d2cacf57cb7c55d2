/*
 * Gson fills these five fields by name; they match the first five stored statistics columns.
 */
package com.torvarel.statistics.model;

/**
 * 外部（如 RN）传入的一条统计日志，由 Gson 解析
 */
public class LogModel {

	private String pn;
	private String ots;
	private String et;
	private String en;
	private String cpas;

	public String getPn() {
		return pn;
	}

	public String getOts() {
		return ots;
	}

	public String getEt() {
		return et;
	}

	public String getEn() {
		return en;
	}

	public String getCpas() {
		return cpas;
	}
}
