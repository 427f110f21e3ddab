/*
 * Relative stacking moves that apply to an annotation within its page.
 */
package annotations;

public enum ZOrderAction {
    MOVE_TO_FRONT, MOVE_FORWARD, MOVE_BACKWARD, MOVE_TO_BACK;

    ZOrderAction() {
    }
}
