/*
 * Holds two view-type constants: START is 0 and END is 149.
 */
package app.providers2;

public class ViewTypes {

  public static final int START = 0;
  public static final int END = START + 149;
}
