/*
 * Thin wrapper over android.util.Log whose three methods write only while the static level is
 * SwitchState.ON; it starts OFF, so nothing is logged until changed.
 */
package app.peltezo;

import android.util.Log;

import app.session3.SwitchState;

public class Logger {

 public static SwitchState level = SwitchState.OFF;

 public static void debug(String tag, String info) {
  if (level == SwitchState.ON) {
   Log.d(tag, info);
  }
 }

 public static void error(String tag, String info) {
  if (level == SwitchState.ON) {
   Log.e(tag, info);
  }
 }

 public static void info(String tag, String info) {
  if (level == SwitchState.ON) {
   Log.i(tag, info);
  }
 }
}
