package analytics.daltalix;

/**
 * Define the different report types.
 */
public enum ReportType {
    /**
     * Each constant carries its lowercase name as value.
     */
    ACK("ack"),
    LIN("lin"),
    PIO("pio");
    public final String value;

    private ReportType(String value) {
        this.value = value;
    }

}
