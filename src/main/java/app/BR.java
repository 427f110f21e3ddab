/*
 * Variable ids that setVariable and notifyPropertyChanged use; viewModel is 149.
 */
package app;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 149;
}
