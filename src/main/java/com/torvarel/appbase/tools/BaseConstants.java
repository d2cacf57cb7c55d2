/*
 * Holds one shared page-size value, 15, which any caller can reassign because the field is static
 * but not final.
 */
package com.torvarel.appbase.tools;

public class BaseConstants {

	public static int LOAD_PAGE_SIZE = 15;	
}
