package binding;

/**
 * The ids of the bindable properties that the stage's view models notify, in the form the
 * data-binding compiler gives them (0 stands for all properties).
 */
public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int isLoading = 2;

  public static final int selectedTeam = 3;
}
