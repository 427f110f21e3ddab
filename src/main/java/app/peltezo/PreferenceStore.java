/*
 * Static get and put helpers over one SharedPreferences file named PELTEZO_DATA, opened lazily by
 * initPreferences on the first call to any method. Getters return false, 0 or an empty string for
 * absent keys, and each put commits before returning.
 */
package app.peltezo;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

 /*
  *  Create a set of methods to get and store preference values
  */

 public static SharedPreferences preferences;

 public static boolean getBoolean(Context context, String name) {
  initPreferences(context);

  return preferences.getBoolean(name, false);
 }

 public static long getLong(Context context, String name) {
  initPreferences(context);

  return preferences.getLong(name, 0);
 }

 public static String getString(final Context context, final String name) {
  initPreferences(context);

  return preferences.getString(name, "");
 }

 public static void initPreferences(Context context) {
  if (preferences == null) {
   // Later calls keep this instance, whatever context they pass.
   preferences = context.getSharedPreferences("PELTEZO_DATA", Context.MODE_PRIVATE);
  }
 }

 public static void putLong(final Context context, final String name, final long value) {
  initPreferences(context);

  // commit blocks until the write finishes; its boolean result is not checked here or in the other
  // put methods.
  preferences.edit().putLong(name, value).commit();
 }

 public static void putString(final Context context, final String name, final String value) {
  initPreferences(context);

  preferences.edit().putString(name, value).commit();
 }

 public static void putBoolean(final Context context, final String name, final boolean value) {
  initPreferences(context);

  preferences.edit().putBoolean(name, value).commit();
 }
}
