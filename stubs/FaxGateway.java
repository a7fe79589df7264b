/*
 * Stand-in for the fax gateway server. The real gateway drives fax lines and is not rebuilt here;
 * this one answers each request from the request itself so that FaxClient can be run and tested.
 *
 * Run: java stubs/FaxGateway.java PORT
 *
 * Each connection may carry several requests (multiSendFax keeps its socket open). A request is the
 * 4-byte little-endian Size, then Size - 4 more bytes. The answer, written at once, is the request's
 * 108-byte header with ErrorCode 0 and Size set to the answer's length, then the request's body.
 */
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FaxGateway {

	public static void main(String[] args) throws Exception {
		ServerSocket server = new ServerSocket(Integer.parseInt(args[0]));
		System.out.println("FaxGateway stand-in listening on " + args[0]);
		while (true) {
			final Socket socket = server.accept();
			new Thread(new Runnable() {
				public void run() {
					serve(socket);
				}
			}).start();
		}
	}

	static void serve(Socket socket) {
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			OutputStream out = socket.getOutputStream();
			while (true) {
				byte[] sizeBytes = new byte[4];
				try {
					in.readFully(sizeBytes);
				} catch (EOFException e) {
					break;
				}
				int size = ByteBuffer.wrap(sizeBytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
				ByteBuffer packet = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
				packet.put(sizeBytes);
				in.readFully(packet.array(), 4, size - 4);

				packet.putInt(0, size);
				packet.putInt(4, 0);
				out.write(packet.array());
				out.flush();
				System.out.println("answered sequence number " + packet.getInt(80) + ", " + size + " bytes");
			}
			socket.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
