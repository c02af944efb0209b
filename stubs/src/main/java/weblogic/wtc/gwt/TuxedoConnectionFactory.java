package weblogic.wtc.gwt;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import weblogic.wtc.jatmi.DequeueReply;

/**
 * Stand-in for WebLogic's Tuxedo Connector factory. Its connections share one in-memory Tuxedo /Q
 * queue space, a first-in first-out queue for each namespace and queue name pair.
 */
public class TuxedoConnectionFactory {

    private final Map<List<String>, ArrayDeque<DequeueReply>> queues =
            new HashMap<List<String>, ArrayDeque<DequeueReply>>();

    private final AtomicInteger openConnections = new AtomicInteger();

    public TuxedoConnection getTuxedoConnection() {
        openConnections.incrementAndGet();
        return new TuxedoConnection(queues, openConnections);
    }

    /**
     * The number of connections made and not yet terminated.
     */
    public int getOpenConnectionCount() {
        return openConnections.get();
    }
}
