/*
 * Declares three enum constants, com, cn and info, with no fields or methods of their own.
 */
package com.torvarel.basewebview.utils;

public enum BaseWebViewEvn {

	com,
	cn,
	info;
	
}
