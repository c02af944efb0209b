package weblogic.wtc.jatmi;

/**
 * Stand-in for WebLogic's Tuxedo Connector exception: a Tuxedo call that failed.
 */
public class TPException extends Exception {

    private static final long serialVersionUID = 1L;

    public TPException(String message) {
        super(message);
    }
}
