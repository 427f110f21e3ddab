/*
 * Two session types, each carrying a state string such as "SZM"; toString renders
 * IOLSessionType{state='SZM'}.
 */
package analytics.daltalix;

/**
 * counter types for tracking
 */
public enum SessionType {
    SZM("SZM"),
    OEWA("OEWA");

    public final String state;
    SessionType(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "IOLSessionType{" +
                "state='" + state + '\'' +
                '}';
    }
}
