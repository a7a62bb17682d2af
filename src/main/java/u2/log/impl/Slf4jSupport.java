/*
 * Static helpers write SLF4J diagnostics to standard error. A SecurityManager subclass makes
 * getClassContext public, so the classes on the current call stack can be read.
 */
package u2.log.impl;

public final class Slf4jSupport {
    public static CallerClassSecurityManager securityManager;

    public static boolean initialized;

    public static final void reportInfo(String msg) {
        System.err.println("SLF4J: " + msg);
    }

    public static final void reportException(String emsg, Throwable t) {
        // The message comes first, then a fixed header, then the stack trace, which
        // printStackTrace also writes to standard error.
        System.err.println(emsg);
        System.err.println("Reported exception:");
        t.printStackTrace();
    }

    public static final class CallerClassSecurityManager extends SecurityManager {
        private CallerClassSecurityManager() {
        }

        @Override
        public Class<?>[] getClassContext() {
            return super.getClassContext();
        }
    }
}
