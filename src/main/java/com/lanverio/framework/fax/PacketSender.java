package com.lanverio.framework.fax;

import com.lanverio.framework.configuration.Configuration;
import com.lanverio.framework.configuration.ConfigurationFactory;
import com.lanverio.framework.logging.Log;
import com.lanverio.framework.logging.LogFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PacketSender {

	public Log log = null;
	    
	/**
	 * Host and port are read once, when the class loads. The port stays a string until each send
	 * parses it.
	 */
	private static Configuration config = ConfigurationFactory.getInstance().getConfiguration();
	
	private static String SOCKET_IP = config.getString("framework.socket.ip");
	
	private static String SOCKET_PORT = config.getString("framework.socket.port");
	
	private FaxDefinitionXmlDAO dao = null;
	
	private static volatile PacketSender instance = null;
	
	private PacketSender() {
		log = LogFactory.getLog(this.getClass());
		dao = FaxDefinitionXmlDAO.getInstance();
	}

	/**
	 * The lock is taken only while no instance exists yet. Later calls return the cached one
	 * directly.
	 */
	public static PacketSender getInstance() {
		if (instance == null) {
			synchronized(PacketSender.class) {
				if (instance == null) {
					instance = new PacketSender();
				}
			}
		}
		return instance;
	}

    /**
	 * 패킷을 보낸후, 결과값을 byte 배열로 리턴
     * @param sendPacket
     * @param packetName
     * @param logID
     * @return
     * @throws FaxException
	 */
	public byte[] send(byte[] sendPacket, String packetName, String logID) throws FaxException {
		Socket socket = null;
		try {
			long t1 = System.currentTimeMillis();

			// A port value that is not numeric throws NumberFormatException here, which is turned
			// into FaxException below.
			socket = new Socket(SOCKET_IP, Integer.parseInt(SOCKET_PORT));
			
			log.trace(logID, "SOCKET-SEND");
			
			OutputStream out = socket.getOutputStream();
			InputStream in = socket.getInputStream();
			
			out.write(sendPacket);
			
			// The returned array is always 1024 long. Bytes past the reply stay zero.
			byte[] result = new byte[1024];
			readReply(in, result);
			
			out.close();
			in.close();
			
			log.trace(logID, "SOCKET-RECIVE");
			long t2 = System.currentTimeMillis();
			// Elapsed milliseconds shown as seconds: 1500 ms gives 1.5.
			log.trace(logID, "socket execute time:[" + ((t2 - t1) / 1000.0) + "] seconds");
			
			socket.close();
			
			return result;
			
		} catch(Exception e) {
			if (socket != null) {
				try {
					socket.close();
				} catch (Exception ce) {
				}
			}
			log.trace(logID, "SOCKET-ERROR MESSAGE : " + e.getMessage()); 
			log.error(e.getMessage(), logID); 
			throw new FaxException(e.getMessage());
		}
    }
	
	/**
	 * stress 테스트용 소켓으로 send multi 
	 * @param sendPacket 보내야할 패킷
	 * @param dto 보낼GW
	 * @return 리턴될패킷을 dto에 담는다.
	 * @throws FaxException
	 */
	public FaxDTO multiSend(byte[] sendPacket, FaxDTO dto) throws FaxException {
		try {
			log.trace(dto.getPacketID(), "SOCKET-SEND");
			
			OutputStream out = dto.getStressSocket().getOutputStream();
			InputStream in = dto.getStressSocket().getInputStream();
			
			out.write(sendPacket);
			
			byte[] result = new byte[1024];
			readReply(in, result);
			
			log.trace(dto.getPacketID(), "SOCKET-RECIVE");
			
			// Stores the same fixed 1024-byte buffer that send returns.
			dto.setStressResult(result);
			
			return dto;
			
		} catch(Exception e) {
			log.trace(dto.getPacketID(), "SOCKET-ERROR MESSAGE : " + e.getMessage()); 
			log.error(e.getMessage(), dto.getPacketID()); 
			throw new FaxException(e.getMessage());
		}
    }

	/**
	 * The reply may arrive in several reads, so reading goes on until its Size (the first 4 bytes,
	 * little-endian) has arrived, result is full or the stream ends.
	 */
	private void readReply(InputStream in, byte[] result) throws IOException {
		int total = 0;
		while (total < 4 || total < Math.min(ByteBuffer.wrap(result).order(ByteOrder.LITTLE_ENDIAN).getInt(0), result.length)) {
			int n = in.read(result, total, result.length - total);
			if (n < 0) {
				break;
			}
			total += n;
		}
	}
}
