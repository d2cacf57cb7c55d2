/*
 * Plain holder of public int constants that give each listed name a fixed id. The ids run
 * consecutively from 0 to 17, with _all at 0 and the rest in alphabetical order of their names, so
 * each name maps to exactly one value.
 */
package com.torvarel.share;

public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int bean = 2;

  public static final int certExchangeDto = 3;

  public static final int content = 4;

  public static final int credential = 5;

  public static final int message = 6;

  public static final int moduleId = 7;

  public static final int name = 8;

  public static final int orderProgress = 9;

  public static final int personId = 10;

  public static final int phoneNumber = 11;

  public static final int promotionMaker = 12;

  public static final int showDot = 13;

  public static final int structureLevel = 14;

  public static final int time = 15;

  public static final int title = 16;

  public static final int version = 17;
}
