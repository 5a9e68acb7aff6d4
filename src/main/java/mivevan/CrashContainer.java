/*
 * A mutable queue of pending crash records; AppCore posts its entries and trims them on success.
 */
package mivevan;

import java.util.Vector;

public class CrashContainer {
	private Vector pending = new Vector();
	public static CrashContainer create() { return new CrashContainer(); }
	public Vector getPendingDataVector() { return pending; }
	public void setPendingDataVector(Vector v) { pending = v; }
}
