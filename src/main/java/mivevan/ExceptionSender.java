package mivevan;

import java.util.Vector;

public class ExceptionSender {
	public static ExceptionSender create() { return new ExceptionSender(); }
	public void setExceptions(Vector v) { }
}
