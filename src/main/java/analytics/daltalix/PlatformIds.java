/*
 * Holds the platform name, which is the text of the ReportType.LIN constant, "LIN".
 */
package analytics.daltalix;

public class PlatformIds {

    public final static String platformName = ReportType.LIN.name();
}
