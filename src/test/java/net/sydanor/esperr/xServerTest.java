/*
 * Starts xServer.main on a free port in a daemon thread. Three clients connect one after another.
 * The first sends a line and aborts with a reset. The other two send two lines, close their
 * output, and expect end-of-stream with no reply.
 */
package net.sydanor.esperr;

import static org.junit.Assert.assertEquals;

import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.Test;

public class xServerTest {
	@Test(timeout = 60000)
	public void acceptsClientsOneAfterAnotherAndOutlivesAReset() throws Exception {
		ServerSocket free = new ServerSocket(0);
		final int port = free.getLocalPort();
		free.close();
		// Exceptions from main are discarded, and the daemon flag keeps the still-running server
		// from holding the JVM open.
		Thread server = new Thread(() -> {
			try {
				xServer.main(new String[] { "" + port });
			} catch (Exception ex) {
			}
		});
		server.setDaemon(true);
		server.start();
		for (int client = 0; client < 3; client++) {
			Socket s;
			// Retries every 100 ms until the server thread is listening.
			while (true) {
				try {
					s = new Socket("localhost", port);
					break;
				} catch (ConnectException ex) {
					Thread.sleep(100);
				}
			}
			if (client == 0) {
				s.getOutputStream().write("e1\n".getBytes());
				// A linger time of zero makes close send a reset instead of a normal close, and
				// later clients check that the server keeps accepting.
				s.setSoLinger(true, 0);
				s.close();
				continue;
			}
			s.setSoTimeout(5000);
			s.getOutputStream().write("e1\ne2\n".getBytes());
			s.shutdownOutput();
			// The 5 s read timeout turns a server that never closes the connection into a
			// SocketTimeoutException instead of a hang.
			assertEquals(-1, s.getInputStream().read());
			s.close();
		}
	}
}
