/*
 * Runnable base that runs the subclass's execute. If execute throws an Exception, it logs an error
 * banner and the full stack trace instead of letting the exception propagate.
 */
package analytics.daltalix;

import java.io.PrintWriter;
import java.io.StringWriter;

import de.daltalix.lib.Session;

public abstract class SafeRunnable implements Runnable {

    @Override
    public void run() {
        try {
            // Only Exception is caught; an Error thrown by execute still leaves run.
            execute();
        } catch (Exception e) {
            DaltalixLogger.error("An unexpected Exception has been thrown. Please report the following stacktrace to DaltaLix.\n");
            DaltalixLogger.error("DaltaLix library version 2.3.1(646)\n");

            try {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                pw.close();
                String stackTrace = sw.toString();
                DaltalixLogger.error(stackTrace);
            } catch (Exception e1) {
                // Fallback when building the trace text fails; prints only if
                // Session.isDebugModeEnabled() returns true.
                if (Session.isDebugModeEnabled()) {
                    // Prints the original exception, not the one raised while formatting its
                    // trace.
                    e.printStackTrace();
                }
            }
        }
    }


    public abstract void execute();
}
