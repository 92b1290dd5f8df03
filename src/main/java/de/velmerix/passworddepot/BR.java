/*
 * Integer ids of bindable properties; _all stands for every property.
 */
package de.velmerix.passworddepot;

public class BR {
  public static final int _all = 0;
  public static final int fieldContext = 1;
  public static final int viewModel = 2;
}
