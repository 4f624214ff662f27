/*
 * Declares the logging calls: a settable level, raw println and log by numeric priority, and one
 * pair of methods per level, with and without a Throwable. Only the contract is here;
 * implementations decide how level, priority and forced combine.
 */
package unnamed;

/**
 * Logging with a level threshold; DefaultLogger writes through android.util.Log.
 */
public interface Logger {

    int getLevel();

    void setLevel(int log_level);

    void println(int priority, String tag, String msg);

    void log(int priority, String tag, String msg, boolean forced);

    void debug(String tag, String msg);

    void debug(String tag, String msg, Throwable tr);

    boolean isLoggable(String tag, int level);

    void verbose(String tag, String msg);

    void verbose(String tag, String msg, Throwable tr);

    void info(String tag, String msg);

    void info(String tag, String msg, Throwable tr);

    void warn(String tag, String msg);

    void warn(String tag, String msg, Throwable tr);

    void error(String tag, String msg);

    void error(String tag, String msg, Throwable tr);
}
