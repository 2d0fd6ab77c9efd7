package com.sytara.universitasxxi.app;

/**
 *
 * A class referencing all the resources used in data binding.
 *
 * This is auto generated and the resource references are populated based on the data binding
 * expressions in the layout files.
 *
 */
public class BR {
  /**
   * Id 0 is reserved: notifying it refreshes every bound property.
   */
  public static final int _all = 0;

  public static final int colorViewModel = 1;
}
