/*
 * Writes log messages to Android's Log, letting a call through when its priority reaches the level
 * set on the logger or when the platform reports the tag loggable at that priority. The
 * two-argument debug, verbose, info, warn and error methods pass a null throwable to their
 * three-argument forms. println goes through log without forcing, so every path except a forced
 * log call shares the isLoggable check.
 */
package unnamed;

import android.util.Log;

public class DefaultLogger implements Logger {

    private int level;

    public DefaultLogger() {
        level = Log.INFO;
    }

    public DefaultLogger(int log_level) {
        level = log_level;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public void setLevel(int log_level) {
        level = log_level;
    }

    @Override
    public void println(int priority, String tag, String msg) {
        log(priority, tag, msg, false);
    }

    @Override
    public void log(int priority, String tag, String msg, boolean forced) {
        // Setting forced skips the level check entirely.
        if (forced || isLoggable(tag, priority)) {
            Log.println(priority, tag, msg);
        }
    }

    @Override
    public void debug(String tag, String msg) {
        debug(tag, msg, null);
    }

    @Override
    public void debug(String tag, String msg, Throwable tr) {
        if (isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, msg, tr);
        }
    }

    /**
     * Log priorities run from VERBOSE 2 to ERROR 6, and the default level is INFO 4. A DEBUG call
     * therefore passes only if Log.isLoggable(tag, DEBUG) is true, while a WARN call passes
     * because 4 <= 5.
     */
    @Override
    public boolean isLoggable(String tag, int level) {
        return this.level <= level || Log.isLoggable(tag, level);
    }

    @Override
    public void verbose(String tag, String msg) {
        verbose(tag, msg, null);
    }

    @Override
    public void verbose(String tag, String msg, Throwable tr) {
        if (isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, msg, tr);
        }
    }

    @Override
    public void info(String tag, String msg) {
        info(tag, msg, null);

    }

    @Override
    public void info(String tag, String msg, Throwable tr) {
        if (isLoggable(tag, Log.INFO)) {
            Log.i(tag, msg, tr);
        }
    }

    @Override
    public void warn(String tag, String msg) {
        warn(tag, msg, null);

    }

    @Override
    public void warn(String tag, String msg, Throwable tr) {
        if (isLoggable(tag, Log.WARN)) {
            Log.w(tag, msg, tr);
        }
    }

    @Override
    public void error(String tag, String msg) {
        error(tag, msg, null);

    }

    @Override
    public void error(String tag, String msg, Throwable tr) {
        if (isLoggable(tag, Log.ERROR)) {
            Log.e(tag, msg, tr);
        }
    }
}
