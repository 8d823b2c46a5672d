/*
 * Transport error; the channels wrap connect and open IOException messages in it.
 */
package lorviDex.transport;

import lorviDex.errors.AppException;

public final class NetException extends AppException {

    public NetException (String msg) {
        super(msg);
    }

    public NetException (Throwable cause) {
        super(cause);
    }
}
