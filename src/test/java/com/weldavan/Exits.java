package com.weldavan;

import static org.junit.Assert.fail;

import java.security.Permission;

/**
 * Runs code that ends with System.exit, and stops it at the exit so the test JVM lives on.
 */
final class Exits {
    private static final class ExitTrapped extends SecurityException {
    }

    private Exits() {
    }

    static void trap(Runnable code) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new ExitTrapped();
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            code.run();
            fail("System.exit was not called");
        } catch (ExitTrapped expected) {
            // The process would have ended here.
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
