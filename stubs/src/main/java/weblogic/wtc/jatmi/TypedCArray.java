package weblogic.wtc.jatmi;

/**
 * Stand-in for WebLogic's Tuxedo Connector CARRAY buffer: raw bytes, of which the first
 * {@code sendSize} are sent.
 */
public class TypedCArray {

    public byte[] carray;

    public int sendSize;

    public TypedCArray(int size) {
        carray = new byte[size];
        sendSize = size;
    }
}
