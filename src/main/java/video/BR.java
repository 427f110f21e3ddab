package video;

/**
 * Binding ids of the video module; id 0 is "_all", as the module's binder mapper names it.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 94;
}
