package es.seldatro.android.commons.utils.log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

/**
 * Singleton Utility class that handles the access to the crashlytics libraries used for log manage.
 * <p/>
 * You must have the google services dependencies loaded and the app has to be linked with
 * a firebase account
 */
public final class CrashLogger {
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile CrashLogger mInstance = null;

    private CrashLogger() {
        super();
    }

    /**
     * Replaces the shared instance under the same lock getInstance uses, so later getInstance
     * calls return it.
     */
    static void setInstance(CrashLogger instance) {
        synchronized (CrashLogger.class) {
            CrashLogger.mInstance = instance;
        }
    }

    /**
     * The outer check skips locking once an instance exists. The inner check stops two racing
     * threads from each creating one.
     */
    public static CrashLogger getInstance() {
        if (mInstance == null) {
            synchronized (CrashLogger.class) {
                if (mInstance == null) {
                    mInstance = new CrashLogger();
                }
            }
        }
        return mInstance;
    }

    /**
     * Not cached: each call asks FirebaseCrashlytics for its instance, so Firebase must be
     * initialised before any logging method runs.
     */
    public FirebaseCrashlytics getCrashlytics() {
        return FirebaseCrashlytics.getInstance();
    }

    public void addCustomKey(String key, String value) {
        getCrashlytics().setCustomKey(key, value);
    }

    /**
     * Exception that can be registered with firebase
     */
    private static final class CrashLoggerException extends Exception {
        private static final long serialVersionUID = 5330653471843968018L;
        private String mKey;
        private String mValue;

        public CrashLoggerException(String key, String value) {
            // Message reads "key: value", e.g. key "login" and value "timeout" give "login:
            // timeout".
            super(key + ": " + value);
        }

        public String getKey() {
            return mKey;
        }

        public void setKey(String key) {
            this.mKey = key;
        }

        public String getValue() {
            return mValue;
        }

        public void setValue(String value) {
            this.mValue = value;
        }
    }

    /**
     * Method to create an warning log passing the a tag that identifies this log
     *
     * @param tag     Names this log
     * @param message Message of the log to send to firebase
     * @see #log(String, String, Throwable)
     */
    public void log(String tag, String message) {
        Timber.tag(tag).w(message);
        getCrashlytics().log(tag + ":" + message);
    }

    /**
     * Method to create an error log passing the a tag that identifies this log
     *
     * @param tag       Names this log
     * @param message   Message of the log to send to firebase
     * @param throwable exception
     * @see #exception(String, String, Throwable)
     */
    public void log(String tag, String message, Throwable throwable) {
        Timber.e(throwable, message);
        // throwable must not be null, since its toString() is appended, e.g.
        // "auth:failed:java.io.IOException: reset".
        getCrashlytics().log(tag + ":" + message + ":" + throwable.toString());
    }

    /**
     * Logs a custom {@link CrashLoggerException} with the key and value specified
     *
     * @param key   key to identify the log
     * @param value Message of the log to send to firebase
     */
    public void exception(String key, String value) {
        // Built here so Crashlytics has a throwable to record even though the caller passes none.
        Throwable throwable = new CrashLoggerException(key, value);
        Timber.e(throwable, value);
        getCrashlytics().log(key + ":" + value + ":" + throwable.toString());
        // The breadcrumb line is logged first, so it comes before the recorded exception.
        getCrashlytics().recordException(throwable);
    }

    /**
     * Logs an exception that you designate
     *
     * @param key       Key to identify the log
     * @param value     Message of the log to send to firebase
     * @param throwable exception to log
     */
    public void exception(String key, String value, Throwable throwable) {
        Timber.e(throwable, value);
        getCrashlytics().log(key + ":" + value + ":" + throwable.toString());
        getCrashlytics().recordException(throwable);
    }
}
