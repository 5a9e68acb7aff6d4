package mivevan;

import java.util.Vector;

/**
 * Sends the handled exceptions it is given to the handle_exceptions endpoint.
 */
public class ExceptionSender implements Runnable {
	private Vector exceptions = new Vector();
	public static ExceptionSender create() { return new ExceptionSender(); }
	public void setExceptions(Vector v) { exceptions = v; }
	public void run() { AppCore.send(ApiEndpoints.exceptionsUrl, exceptions); }
}
