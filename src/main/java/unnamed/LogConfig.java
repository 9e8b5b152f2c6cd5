package unnamed;

/**
 * Logging configuration singleton; App reads INSTANCE at start so the class is loaded early.
 */
public final class LogConfig {
    /**
     * Created when the class loads, which App triggers by reading it at start.
     */
    public static final LogConfig INSTANCE = new LogConfig();

    private LogConfig() {
    }
}
