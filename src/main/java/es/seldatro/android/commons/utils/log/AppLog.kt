/*
 * Timber debug tree that prefixes every message with the fixed app tag and the file, line and
 * method of the first stack frame that does not belong to Timber or to this class, then hands the
 * result to DebugTree's normal output.
 */
package es.seldatro.android.commons.utils.log

import timber.log.Timber
import timber.log.Timber.DebugTree
import timber.log.Timber.Tree

class AppLog(): DebugTree() {

    private val APP_TAG = "DIOID"

    protected override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        super.log(priority, tag, "$APP_TAG ${classAndMethod}: $message", t);
    }

    private val ignoredClasses = listOf(
        Timber::class.java.name,
        Timber.Forest::class.java.name,
        Tree::class.java.name,
        DebugTree::class.java.name,
        AppLog::class.java.name // AppLog continue to be an ignored class for log purposes then add it to filter the stacktrace
    )
    private fun generateCallerInfo(): StackTraceElement {
        // The new Throwable's trace starts inside this class, so skipping every ignored class
        // lands on the code that called Timber; if no frame qualifies, first throws
        // NoSuchElementException.
        return Throwable().stackTrace.first { it.className !in ignoredClasses }
    }
    private val classAndMethod: String
        get() {
            val i = generateCallerInfo();
            return "(${i.fileName}:${i.lineNumber})#${i.methodName}";
        }
}
