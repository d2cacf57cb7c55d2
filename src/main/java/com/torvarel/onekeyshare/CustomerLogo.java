/*
 * Holds one custom share item. SharePanelView shows its label and bitmap in a cell and calls its
 * listener when the cell is clicked.
 */
package com.torvarel.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

public class CustomerLogo {
  public String label;
  public Bitmap logo;
  public View.OnClickListener listener;
}
