package mivevan;

import static mivevan.NetworkUtil.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class NetworkUtilTest {
	@Test
	public void idsComeOnlyFromVideoAddresses() {
		String id = "dQ3kT8vWm2A";
		for (String u : new String[] { "https://www.youtube.com/watch?v=", "http://youtube.com/watch?feature=x&v=", "http://m.youtube.com/#/watch?v=", "http://youtu.be/", "https://www.youtube.com/embed/" })
			assertEquals(u, id, extractId(u + id + "&t=1"));
		assertEquals("", extractId(null));
		assertEquals("", extractId("http://www.youtube.com/watch?v=" + id + "x"));
		assertEquals("", extractId("http://example.com/watch?v=" + id));
		assertFalse(isValidId(extractId("http://www.youtube.com/")));
		assertEquals("x7abc12", extractCode("http://www.dailymotion.com/video/x7abc12_some-title"));
		assertEquals("", extractCode(null));
		assertEquals("", extractCode("http://touch.dailymotion.com/"));
	}
}
