/*
 * Routes static logging calls to every LogTree registered through plant by way of one private
 * broadcasting tree. Planting adds to a locked list and then publishes a fresh array copy in a
 * volatile field, so logging threads loop over a fixed snapshot without taking a lock. Each
 * planted tree sends its level methods into prepareAndLog. That method takes the per-thread tag,
 * asks isLoggable, formats the text, appends any stack trace and passes the result to the
 * subclass's log method. Until the first plant call, every logging call does nothing.
 */
package app.logging;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public final class LogRouter {
    /**
     * One shared empty array keeps treeSnapshot non-null before anything is planted.
     */
    private static final LogTree[] EMPTY_TREES = new LogTree[0];
    /**
     * Changed only inside plant while its own monitor is held; logging paths never read it and use
     * treeSnapshot instead.
     */
    private static final List<LogTree> TREES = new ArrayList<>();
    /**
     * The array is replaced as a whole and never changed in place. A loop that has already read it
     * keeps its old set of trees even if plant runs at the same time, and volatile makes the new
     * array visible to other threads.
     */
    static volatile LogTree[] treeSnapshot = EMPTY_TREES;

    // Forwards every call to each planted tree.
    private static final LogTree broadcastTree = new LogTree() {

        @Override
        public void debug(String message, Object... args) {
            // Each tree runs its own prepareAndLog, so filtering and formatting happen once per
            // tree; an exception thrown by one tree ends the loop before the later trees see the
            // call.
            for (LogTree tree : treeSnapshot) {
                tree.debug(message, args);
            }
        }

        @Override
        public void error(String message, Object... args) {
            for (LogTree tree : treeSnapshot) {
                tree.error(message, args);
            }
        }

        @Override
        public void info(String message, Object... args) {
            for (LogTree tree : treeSnapshot) {
                tree.info(message, args);
            }
        }

        @Override
        public void verbose(String message, Object... args) {
            for (LogTree tree : treeSnapshot) {
                tree.verbose(message, args);
            }
        }

        @Override
        public void warn(String message, Object... args) {
            for (LogTree tree : treeSnapshot) {
                tree.warn(message, args);
            }
        }

        @Override
        public void errorWithCause(Throwable t, String message, Object... args) {
            for (LogTree tree : treeSnapshot) {
                tree.errorWithCause(t, message, args);
            }
        }

        @Override
        public void errorCause(Throwable t) {
            for (LogTree tree : treeSnapshot) {
                tree.errorCause(t);
            }
        }

        // Every public method is overridden above, so this tree's own prepareAndLog never runs and
        // this method is never reached.
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            throw new AssertionError("Missing override for log method.");
        }
    };

    public static void debug(String message, Object... args) {
        broadcastTree.debug(message, args);
    }

    public static void error(String message, Object... args) {
        broadcastTree.error(message, args);
    }

    public static void info(String message, Object... args) {
        broadcastTree.info(message, args);
    }

    public static void verbose(String message, Object... args) {
        broadcastTree.verbose(message, args);
    }

    public static void warn(String message, Object... args) {
        broadcastTree.warn(message, args);
    }

    public static void errorWithCause(Throwable t, String message, Object... args) {
        broadcastTree.errorWithCause(t, message, args);
    }

    public static void errorCause(Throwable t) {
        broadcastTree.errorCause(t);
    }

    public static void plant(LogTree tree) {
        if (tree == null) {
            throw new NullPointerException("tree == null");
        }
        // Planting the broadcaster would make each call loop back into itself without end.
        if (tree == broadcastTree) {
            throw new IllegalArgumentException("Cannot plant Timber into itself.");
        }
        // Duplicates are not checked: planting tree a twice gives a snapshot of [a, a], and each
        // message reaches it twice.
        synchronized (TREES) {
            TREES.add(tree);
            treeSnapshot = TREES.toArray(new LogTree[TREES.size()]);
        }
    }

    public abstract static class LogTree {
        /**
         * The value is seen only by the thread that set it.
         */
        final ThreadLocal<String> explicitTag = new ThreadLocal<>();

        /**
         * Returns null when no tag is set; removing it after the read limits a tag to a single
         * logging call on that thread.
         */
        String consumeTag() {
            String tag = explicitTag.get();
            if (tag != null) {
                explicitTag.remove();
            }
            return tag;
        }

        public void error(String message, Object... args) {
            prepareAndLog(Log.ERROR, null, message, args);
        }

        protected String formatMessage(String message, Object[] args) {
            // Uses String.format with the default locale, so a specifier that doesn't match its
            // argument throws; subclasses may override this.
            return String.format(message, args);
        }

        public void info(String message, Object... args) {
            prepareAndLog(Log.INFO, null, message, args);
        }

        public void verbose(String message, Object... args) {
            prepareAndLog(Log.VERBOSE, null, message, args);
        }

        public void warn(String message, Object... args) {
            prepareAndLog(Log.WARN, null, message, args);
        }

        private String stackTraceText(Throwable t) {
            StringWriter sw = new StringWriter(256);
            PrintWriter pw = new PrintWriter(sw, false);
            t.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        }

        public void debug(String message, Object... args) {
            prepareAndLog(Log.DEBUG, null, message, args);
        }

        public void errorWithCause(Throwable t, String message, Object... args) {
            prepareAndLog(Log.ERROR, t, message, args);
        }

        public void errorCause(Throwable t) {
            // The null message makes prepareAndLog log only the stack trace text.
            prepareAndLog(Log.ERROR, t, null, new Object[0]);
        }

        /**
         * By default this defers to isLoggableLevel, which returns true, so every call is logged
         * unless a subclass overrides one of them.
         */
        protected boolean isLoggable(String tag, int priority) {
            return isLoggableLevel(priority);
        }

        @Deprecated
        protected boolean isLoggableLevel(int priority) {
            return true;
        }

        private void prepareAndLog(int priority, Throwable t, String message, Object... args) {
            // The tag is taken before the filter check, so a call that is filtered out still
            // clears it.
            String tag = consumeTag();

            if (!isLoggable(tag, priority)) {
                return;
            }

            // An empty message is treated as absent.
            if (message != null && message.length() == 0) {
                message = null;
            }
            if (message == null) {
                // With neither a message nor a throwable there is nothing to log.
                if (t == null) {
                    return;
                }
                message = stackTraceText(t);
            } else {
                // Formatting runs only when args are given, so info("100%") is logged exactly as
                // written, while info("%d%%", 5) gives "5%".
                if (args != null && args.length > 0) {
                    message = formatMessage(message, args);
                }
                if (t != null) {
                    // The trace text is appended after a newline, and t is still passed to log, so
                    // implementations get both.
                    message += "\n" + stackTraceText(t);
                }
            }

            log(priority, tag, message, t);
        }

        protected abstract void log(int priority, String tag, String message, Throwable t);
    }
}
