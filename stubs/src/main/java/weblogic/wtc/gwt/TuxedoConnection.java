package weblogic.wtc.gwt;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import weblogic.wtc.jatmi.DequeueReply;
import weblogic.wtc.jatmi.EnqueueRequest;
import weblogic.wtc.jatmi.TPException;
import weblogic.wtc.jatmi.TypedCArray;

/**
 * Stand-in for WebLogic's Tuxedo Connector connection: enqueues to and dequeues from the in-memory
 * queues of the factory that made it.
 */
public class TuxedoConnection {

    private static final AtomicLong lastMessageId = new AtomicLong();

    private final Map<List<String>, ArrayDeque<DequeueReply>> queues;

    private final AtomicInteger openConnections;

    private boolean terminated;

    TuxedoConnection(Map<List<String>, ArrayDeque<DequeueReply>> queues, AtomicInteger openConnections) {
        this.queues = queues;
        this.openConnections = openConnections;
    }

    /**
     * Puts a copy of the first {@code sendSize} bytes of the buffer, with the request's correlation
     * ID, at the tail of the queue, and returns the message's id.
     */
    public byte[] tpenqueue(String qspace, String qname, EnqueueRequest request, TypedCArray data, int flags)
            throws TPException {
        TypedCArray copy = new TypedCArray(data.sendSize);
        System.arraycopy(data.carray, 0, copy.carray, 0, data.sendSize);
        synchronized (queues) {
            List<String> key = key(qspace, qname);
            ArrayDeque<DequeueReply> queue = queues.get(key);
            if (queue == null) {
                queue = new ArrayDeque<DequeueReply>();
                queues.put(key, queue);
            }
            queue.addLast(new DequeueReply(request.getcorrid(), copy));
            return Long.toString(lastMessageId.incrementAndGet()).getBytes();
        }
    }

    /**
     * Takes the oldest message off the queue; throws TPException when it holds none.
     */
    public DequeueReply tpdequeue(String qspace, String qname, int flags) throws TPException {
        synchronized (queues) {
            ArrayDeque<DequeueReply> queue = queues.get(key(qspace, qname));
            if (queue == null || queue.isEmpty()) {
                throw new TPException("No message on queue " + qspace + "/" + qname);
            }
            return queue.removeFirst();
        }
    }

    /**
     * Ends the connection, so that its factory no longer counts it open.
     */
    public void tpterminate() {
        if (!terminated) {
            terminated = true;
            openConnections.decrementAndGet();
        }
    }

    private static List<String> key(String qspace, String qname) throws TPException {
        if (qspace == null || qspace.isEmpty() || qname == null || qname.isEmpty()) {
            throw new TPException("Invalid queue space or queue name");
        }
        return Arrays.asList(qspace, qname);
    }
}
