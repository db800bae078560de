/*
 * Tests BasicRedis against a Redis server expected on localhost port 6379. Values stored through
 * set are read back over a separate raw socket. Connecting to a port where nothing listens must
 * throw ConnectException.
 */
package net.sydanor.esperr;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.Test;

public class BasicRedisTest {
	@Test
	public void setStoresValuesWithSpacesAndNonAscii() throws Exception {
		BasicRedis redis = new BasicRedis("localhost", 6379);
		assertEquals("+OK", redis.set("esperr:k", "hello world"));
		assertEquals("+OK", redis.set("esperr:k2", "中文"));
		redis.close();
		Socket s = new Socket("localhost", 6379);
		// Inline GET commands on a fresh connection check the stored bytes without relying on
		// BasicRedis to read them.
		s.getOutputStream().write("GET esperr:k\r\nGET esperr:k2\r\n".getBytes());
		BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
		assertEquals("$11", in.readLine());
		assertEquals("hello world", in.readLine());
		// The bulk length counts UTF-8 bytes: two CJK characters of three bytes each give $6.
		assertEquals("$6", in.readLine());
		assertEquals("中文", in.readLine());
		s.close();
	}

	@Test(expected = ConnectException.class)
	public void refusedWhereNothingListens() throws Exception {
		// Binding port 0 and then closing it gives a port that was just free, so the constructor's
		// connect should be refused.
		ServerSocket free = new ServerSocket(0);
		free.close();
		new BasicRedis("localhost", free.getLocalPort());
	}
}
