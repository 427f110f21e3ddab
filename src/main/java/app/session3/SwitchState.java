/*
 * An on/off switch; IrlSession sets Logger.level to ON only in debug mode.
 */
package app.session3;

public enum SwitchState {
    ON, OFF
}
