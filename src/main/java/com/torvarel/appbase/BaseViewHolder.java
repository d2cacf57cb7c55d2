/*
 * Empty abstract base class; it declares no members.
 */
package com.torvarel.appbase;

public abstract class BaseViewHolder {
}
