package weblogic.wtc.jatmi;

/**
 * Stand-in for WebLogic's Tuxedo Connector enqueue options: the correlation ID of the message.
 */
public class EnqueueRequest {

    private byte[] corrid;

    public void setcorrid(byte[] corrid) {
        this.corrid = corrid;
    }

    public byte[] getcorrid() {
        return corrid;
    }
}
