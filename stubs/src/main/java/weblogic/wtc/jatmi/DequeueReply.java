package weblogic.wtc.jatmi;

/**
 * Stand-in for WebLogic's Tuxedo Connector dequeue result: a message taken off a queue, with its
 * correlation ID.
 */
public class DequeueReply {

    private final byte[] corrid;

    private final Object replyBuffer;

    public DequeueReply(byte[] corrid, Object replyBuffer) {
        this.corrid = corrid;
        this.replyBuffer = replyBuffer;
    }

    public byte[] getcorrid() {
        return corrid;
    }

    public Object getReplyBuffer() {
        return replyBuffer;
    }
}
