/*
 * Four participation values; no behaviour is attached to them here.
 */
package app.session3;

public enum ParticipationChoice {
    SHOW, DOES_NOT_PARTICIPATE, PARTICIPATE, OPT_OUT
}
