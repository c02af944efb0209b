/*
 * Checks that DataDict's constants hold the core properties values, that getPropertiesString
 * throws for an absent key, and that getTrace renders the full trace with its cause.
 */
package com.dranomex.queue.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.MissingResourceException;

import org.junit.Test;

public class ToolsTest {

    @Test
    public void dataDictReadsSettingsFromCoreProperties() {
        assertEquals("weblogic.jndi.WLInitialContextFactory", DataDict.CONTEXT_FACTORY);
        assertEquals("t3://localhost:7001", DataDict.CONTEXT_URL);
        assertEquals("tuxedo.services.TuxedoConnection", DataDict.TUXEDO_CONNECTION);
    }

    @Test(expected = MissingResourceException.class)
    public void getPropertiesStringThrowsOnMissingKey() {
        Tools.getPropertiesString("com/dranomex/queue/util/core", "noSuchKey");
    }

    @Test
    public void getTraceRendersExceptionWithCause() {
        String trace = Tools.getTrace(new RuntimeException("outer", new IllegalStateException("inner")));
        // Both checks match the text layout of Throwable.printStackTrace: the exception's own line
        // first, then a Caused by line for its cause.
        assertTrue(trace.startsWith("java.lang.RuntimeException: outer"));
        assertTrue(trace.contains("Caused by: java.lang.IllegalStateException: inner"));
    }
}
