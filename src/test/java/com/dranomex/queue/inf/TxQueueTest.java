/*
 * Checks TxQueue's results against the in-memory queue space of a connection factory bound in JNDI
 * before each test, and after each test checks that every connection the bean opened was
 * terminated, whether the call succeeded or failed.
 */
package com.dranomex.queue.inf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dranomex.queue.util.DataDict;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import weblogic.wtc.gwt.TuxedoConnectionFactory;

/**
 * Runs TxQueue as WebLogic joins it: a Tuxedo connection factory bound in JNDI, a new bean.
 */
public class TxQueueTest {

    private final TxQueue txQueue = new TxQueue();

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh factory with empty
     * queues.
     */
    private final TuxedoConnectionFactory factory = new TuxedoConnectionFactory();

    @Before
    public void bindFactory() throws NamingException {
        new InitialContext().rebind(DataDict.TUXEDO_CONNECTION, factory);
    }

    @After
    public void everyCallTerminatedItsConnection() {
        // The factory counts connections made and not yet terminated, so any call that skipped
        // tpterminate leaves this above zero.
        assertEquals(0, factory.getOpenConnectionCount());
    }

    @Test
    public void putThenGetGivesIdAndMessageFirstInFirstOut() {
        assertTrue(txQueue.put("hello", "QS", "Q1", "A1"));
        assertTrue(txQueue.put("你好，世界", "QS", "Q1", "B2"));
        // Each message comes back as its correlation ID, a bar, then the text, in the order it was
        // put.
        assertEquals("A1|hello", txQueue.get("QS", "Q1"));
        assertEquals("B2|你好，世界", txQueue.get("QS", "Q1"));
        // Once the queue is empty, get returns an empty string rather than failing.
        assertEquals("", txQueue.get("QS", "Q1"));
    }

    @Test
    public void getIgnoreCorrIDGivesMessageAlone() {
        assertTrue(txQueue.put("hello", "QS", "Q2", "A1"));
        assertEquals("hello", txQueue.getIgnoreCorrID("QS", "Q2"));
        assertEquals("", txQueue.getIgnoreCorrID("QS", "Q2"));
    }

    @Test
    public void putFailsOnEmptyQueueNameOrWithoutConnectionFactory() throws NamingException {
        assertFalse(txQueue.put("hello", "QS", "", "A1"));
        new InitialContext().unbind(DataDict.TUXEDO_CONNECTION);
        // With no factory bound under the name, put reports false rather than throwing.
        assertFalse(txQueue.put("hello", "QS", "Q1", "A1"));
    }
}
