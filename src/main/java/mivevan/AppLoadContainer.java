/*
 * A mutable queue of pending app-load records; AppCore posts its entries and trims them on
 * success.
 */
package mivevan;

import java.util.Vector;

public class AppLoadContainer {
	private Vector pending = new Vector();
	public static AppLoadContainer create() { return new AppLoadContainer(); }
	public Vector getPendingDataVector() { return pending; }
	public void setPendingDataVector(Vector v) { pending = v; }
}
