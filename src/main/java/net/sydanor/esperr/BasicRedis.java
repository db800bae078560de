package net.sydanor.esperr;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;

class BasicRedis {
	Socket             clientSocket; //初始化一个Socket，用以连接服务器端。        
	DataOutputStream   os;           //向服务器端发送命令            
	BufferedReader     is;           //得到服务器回复的响应信息

	public BasicRedis(String hostName, int port) throws IOException {
		this.clientSocket = new Socket(hostName, port);
		os = new DataOutputStream(clientSocket.getOutputStream()); 
		is = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));      
	}

	//实现redis中的SET功能
	public String set(String key, String value) throws IOException {
		// A multi-bulk request: each part goes on its own line after its length, so key and value may contain spaces.
		// Lengths count UTF-8 bytes, so non-ASCII text is stored whole.
		String command = "*3\r\n$3\r\nSET\r\n$" + key.getBytes("UTF-8").length + "\r\n" + key + "\r\n$" + value.getBytes("UTF-8").length + "\r\n" + value + "\r\n";
		os.write(command.getBytes("UTF-8")); 	
		// Only the first reply line is returned, without its line ending.
		return is.readLine();
	}

	public void close() throws IOException {
		this.clientSocket.close();
	}
}
