/*
 * Starts the default Esper engine, then serves one TCP client at a time on the port given as the
 * first program argument. Each client's lines are read to end of stream and discarded before the
 * next client is accepted. Nothing sets the loop flag to false, so the loop runs until the process
 * stops.
 */
package net.sydanor.esperr;

import com.espertech.esper.client.EPServiceProviderManager;
import com.espertech.esper.core.EPServiceProviderSPI;
import com.espertech.esper.epl.core.MethodResolutionServiceImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

public class xServer {
	EPServiceProviderSPI engine;
	MethodResolutionServiceImpl methods;
	Map<String, WriterCacheEntry> streamCache = new HashMap<String, WriterCacheEntry>();

	public xServer(int portNumber) throws IOException {
		boolean listening = true;
		Socket         clientSocket = null;
		engine = (EPServiceProviderSPI)EPServiceProviderManager.getDefaultProvider();
		ServerSocket serverSocket = new ServerSocket(portNumber);
		System.out.println("Waiting for x events on port " + portNumber);
		while(listening) {
			// Blocks until a client connects; later clients wait until this one disconnects.
			clientSocket = serverSocket.accept();
			BufferedReader is = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
			String line = null;
			// input is read and discarded; a reset connection ends only this client
			try {
				while((line = is.readLine()) != null) {
					;
				}
			} catch (IOException ex) {
			}
			is.close();
			clientSocket.close();
		}
		serverSocket.close();
	}

	public static void main(String[] args) throws IOException {
		new xServer(Integer.parseInt(args[0]));
	}
}
