/*
 * Builds a fixed-layout fax request packet from a FaxDTO, sends it through PacketSender, and
 * decodes the reply back into the same DTO. The packet is a 108-byte little-endian header followed
 * by body text. The header holds a size int at 0, an error code int at 4, the message type at 8
 * and next-data at 9, a 50-byte source IP at 10 and a 20-byte user ID at 60. It continues with a
 * sequence int at 80, a time long at 84, an index long at 92, and four shorts at 100, 102, 104 and
 * 106. sendFax and multiSendFax both build the request with makeSendPacket and decode the reply
 * identically; they differ only in how PacketSender hands back the reply bytes.
 */
package com.lanverio.framework.fax;

import com.lanverio.framework.logging.Log;
import com.lanverio.framework.logging.LogFactory;
import com.lanverio.framework.util.ByteUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;

/**
 *
 * @desc    팩스 전송 Client Controller
 */
public class FaxClient implements FaxPacketDefs {

	public Log log = LogFactory.getLog(this.getClass());
	
	/**
	 * Taken once when the singleton is built; here it supplies only the request timestamp.
	 */
	private FaxDAO faxdao = FaxDAO.getInstance();
	
	/**
	 * volatile so a thread passing the unlocked null test never sees a partly constructed
	 * instance.
	 */
	private static volatile FaxClient instance;
	
	private FaxClient() {	}
	
	public static FaxClient getInstance() {
		// Double-checked locking: the outer test skips the lock once the instance exists, and the
		// inner test stops two threads that both saw null from each creating one.
		if (instance == null) {
            synchronized (FaxClient.class) {
            	if (instance == null) {
            		instance = new FaxClient();
            	}
            }
        }
        return instance;
	}
	
	/**
	 * 
	 * @param dto
	 * @throws FaxException
	 */
	public FaxDTO sendFax(FaxDTO dto) throws FaxException {
		
		//1. 부가정보 설정
		dto.setSequenceNumber(dto.getSequenceNumber());
		// The time must be set before makeSendPacket, which writes dto.getTime() at offset 84; a
		// FaxException from getTime aborts before anything is sent.
		dto.setTime(faxdao.getTime());
		
		//2. byte[] 팩스 전송 데이터 생성
		byte[] packet = makeSendPacket(dto);

		//3. byte[] 팩스 전송하고 결과 받기
		byte[] resultPacket = PacketSender.getInstance().send(packet, dto.getPacketName(), dto.getPacketID());
		
		//4. 결과 처리
		ByteBuffer buffer = ByteBuffer.allocate(1024);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		// The reply is copied into a 1024-byte buffer so the absolute-index getters below can read
		// header fields; a reply longer than 1024 bytes makes put throw BufferOverflowException.
		buffer.put(resultPacket);
		
		// The body is everything after the 108-byte header, e.g. a 150-byte reply yields a 42-byte
		// body.
		byte[] body = ByteUtil.getbytes(resultPacket, 108, resultPacket.length - 108);
		
        int Size = buffer.getInt(0);
        int ErrorCode = buffer.getInt(4);
        char MessageType = (char) buffer.get(8);
        char NextData = (char) buffer.get(9);
        // Only the first byte of the 50-byte source IP field, and at 60 of the 20-byte user ID
        // field, is read, so the DTO gets a one-character string for each.
        char SourceIP = (char) buffer.get(10);
        char UserID = (char) buffer.get(60);
        int SequenceNumber = buffer.getInt(80);
        long Time = buffer.getLong(84);
        long Index = buffer.getLong(92);
        short SystemID = buffer.getShort(100);
        short SourceProcessID = buffer.getShort(102);
        short DestProcessID = buffer.getShort(104);
        short PacketType = buffer.getShort(106);
        // Decoded with the platform default charset, the same charset makeSendPacket uses to
        // encode the request body.
        String responseBody = new String(body);
        
		// Every header field of the DTO is overwritten with the reply's values, so after return it
		// describes the response, not what was sent.
		dto.setSize(Size);
		dto.setErrorCode(ErrorCode);
		dto.setMessageType(MessageType);
		dto.setNextData(NextData);
		dto.setSourceIP(String.valueOf(SourceIP));
		dto.setUserID(String.valueOf(UserID));
		dto.setSequenceNumber(SequenceNumber);
		dto.setTime(Time);
		dto.setIndex(Index);
		dto.setSystemID(SystemID);
		dto.setSourceProcessID(SourceProcessID);
		dto.setDestProcessID(DestProcessID);
		dto.setPacketType(PacketType);
		dto.setResponseBody(responseBody.trim());

        log.trace(dto.getPacketID(), " [Response PacketName] : "+dto.getPacketID());
        log.trace(dto.getPacketID(), " [Response SequenceNumber] : "+SequenceNumber);
        log.trace(dto.getPacketID(), " [Response response Body] : "+responseBody.trim());
        
        buffer.flip();
		return dto;
	}

	/**
	 * 
	 * @param dto
	 * @throws FaxException
	 */
	public FaxDTO multiSendFax(FaxDTO dto) throws FaxException {
		
		//1. 부가정보 설정
		dto.setSequenceNumber(dto.getSequenceNumber());
		dto.setTime(faxdao.getTime());
		
		//2. byte[] 팩스 전송 데이터 생성
		byte[] packet = makeSendPacket(dto);

		//3. byte[] 팩스 전송하고 결과 받기
		dto = PacketSender.getInstance().multiSend(packet, dto);
		
		//4. 결과 처리
		byte[] resultPacket = dto.getStressResult();
		// Decoding from here repeats sendFax field for field, so a layout change has to be made in
		// both methods.
		ByteBuffer buffer = ByteBuffer.allocate(1024);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		buffer.put(resultPacket);
		
		byte[] body = ByteUtil.getbytes(resultPacket, 108, resultPacket.length - 108);
		
        int Size = buffer.getInt(0);
        int ErrorCode = buffer.getInt(4);
        char MessageType = (char) buffer.get(8);
        char NextData = (char) buffer.get(9);
        char SourceIP = (char) buffer.get(10);
        char UserID = (char) buffer.get(60);
        int SequenceNumber = buffer.getInt(80);
        long Time = buffer.getLong(84);
        long Index = buffer.getLong(92);
        short SystemID = buffer.getShort(100);
        short SourceProcessID = buffer.getShort(102);
        short DestProcessID = buffer.getShort(104);
        short PacketType = buffer.getShort(106);
        String responseBody = new String(body);
        
		dto.setSize(Size);
		dto.setErrorCode(ErrorCode);
		dto.setMessageType(MessageType);
		dto.setNextData(NextData);
		dto.setSourceIP(String.valueOf(SourceIP));
		dto.setUserID(String.valueOf(UserID));
		dto.setSequenceNumber(SequenceNumber);
		dto.setTime(Time);
		dto.setIndex(Index);
		dto.setSystemID(SystemID);
		dto.setSourceProcessID(SourceProcessID);
		dto.setDestProcessID(DestProcessID);
		dto.setPacketType(PacketType);
		dto.setResponseBody(responseBody.trim());
		
		log.debug("##########################FaxClient@Response##########################");
		log.debug("FaxClient@Response Packet [PacketName] : "+dto.getPacketName());
		log.debug("FaxClient@Response Packet [PacketID] : "+dto.getPacketID());		
	    log.debug("FaxClient@Response Packet [Size] : "+Size);
	    log.debug("FaxClient@Response Packet [ErrorCode] : "+ErrorCode);
	    log.debug("FaxClient@Response Packet [MessageType] : "+String.valueOf(MessageType));
	    log.debug("FaxClient@Response Packet [NextData] : "+String.valueOf(NextData));
	    log.debug("FaxClient@Response Packet [SourceIP] : "+String.valueOf(SourceIP));
	    log.debug("FaxClient@Response Packet [UserID] : "+String.valueOf(UserID));
	    log.debug("FaxClient@Response Packet [SequenceNumber] : "+SequenceNumber);
	    log.debug("FaxClient@Response Packet [Time] : "+Time);
	    log.debug("FaxClient@Response Packet [Index] : "+Index);
	    log.debug("FaxClient@Response Packet [SystemID] : "+SystemID);
	    log.debug("FaxClient@Response Packet [SourceProcessID] : "+SourceProcessID);
	    log.debug("FaxClient@Response Packet [DestProcessID] : "+DestProcessID);
	    log.debug("FaxClient@Response Packet [PacketType] : "+PacketType);
	    log.debug("FaxClient@Response Packet [response Body] : "+ responseBody.trim());		
		log.debug("#######################################################################");
		
        log.trace(dto.getPacketID(), " [Response PacketName] : "+dto.getPacketID());
        log.trace(dto.getPacketID(), " [Response SequenceNumber] : "+SequenceNumber);
        log.trace(dto.getPacketID(), " [Response response Body] : "+responseBody.trim());
		
        buffer.flip();
		return dto;
	}
	
	/**
	 * @desc 팩스 전송 byte[] packet 생성
	 * @param dto
	 * @return
	 * @throws FaxException
	 */
	public byte[] makeSendPacket(FaxDTO dto) throws FaxException {
		
		// getInstance loads the definition XML on first use; if that fails, its RuntimeException
		// leaves makeSendPacket before any bytes are built.
		FaxDefinitionXmlDAO dao = FaxDefinitionXmlDAO.getInstance();
		dao.getFaxDefinition();
		
		// Written as the error-code field, so a request always carries 0 there; message type,
		// next-data, index and the three IDs below are likewise fixed constants, not DTO values.
		int messagecode = 0;
		// Each is written below as a single byte.
		char messagetype = '1';
		char nextdata = '0';
		long index = 100;
		short systemid = 1;
		short sourceid = 13;
		short destprocessid = 6;
		
		// dto.getSize() is both the capacity and the first int written. Header plus trimmed body
		// must fit, or a put throws BufferOverflowException. For example, size 200 with a 100-byte
		// body needs 208 bytes and overflows. Size 300 leaves 92 zero bytes at the end, which are
		// sent too.
		ByteBuffer buffer = ByteBuffer.allocate(dto.getSize());
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		
		buffer.putInt(dto.getSize());
		buffer.putInt(messagecode);
		buffer.put(String.valueOf(messagetype).getBytes());
		buffer.put(String.valueOf(nextdata).getBytes());
		// Padding to exactly 50 and 20 bytes keeps the later fields at offsets 60 and 80; a longer
		// or null value raises FaxException, and the empty column name gives the message no field
		// name.
		buffer.put(fillSpace(dto.getSourceIP(), 50, "").getBytes());
		buffer.put(fillSpace(dto.getUserID(), 20, "").getBytes());
		buffer.putInt(dto.getSequenceNumber());
		
		buffer.putLong(dto.getTime());
		buffer.putLong(index);
		buffer.putShort(systemid);
		buffer.putShort(sourceid);
		buffer.putShort(destprocessid);
		buffer.putShort(dto.getPacketType());
		
		// Written from offset 108; a null request body throws NullPointerException here.
		buffer.put(dto.getRequestBody().trim().getBytes());
		
        log.trace(dto.getPacketID(), " [Request PacketName] : "+dto.getPacketName());
        log.trace(dto.getPacketID(), " [Request SequenceNumber] : "+dto.getSequenceNumber());
        log.trace(dto.getPacketID(), " [Request request Body] : "+dto.getRequestBody().trim());

		buffer.flip();
		// array() returns the whole backing array whatever flip and clear do, so the packet length
		// is always dto.getSize().
		byte[] sendData = buffer.array();
		buffer.clear();
		
		return sendData;
	}
	

	/**
	 * @desc 파라미터 데이터 border 맞추기 위해 fill
	 * @param bef
	 * @param totalLength
	 * @param colName
	 * @return
	 * @throws FaxException
	 */
	public String fillSpace(String bef, int totalLength, String colName ) throws FaxException {

		if( bef == null ){
			throw new FaxException( colName+"은 null일 수 없습니다" );
		}

		// The limit is in bytes, as the padding below and the fixed-width header field are.
		if( bef.getBytes().length > totalLength ){
			throw new FaxException( colName+"의 길이가 "+totalLength+"를 초과하였습니다" );
		}

		// Only a column named SEND_TIME gets a date check with the 12-hour pattern;
		// SimpleDateFormat.parse(String) needs only a match at the start, so trailing text still
		// passes.
		if( "SEND_TIME".equals(colName) ){
			String formatString = "yyyy/MM/dd hh:mm:ss";
			SimpleDateFormat format = new SimpleDateFormat(formatString);

			try{
				format.parse( bef );
			}catch(Exception e ){
				throw new FaxException( colName+"에 대한 입력값 "+bef +"는 올바른 형식이 아닙니다" );
			}
		}

		StringBuffer aft = new StringBuffer();
		int fillSize = totalLength - bef.getBytes().length;
		for( int i=0 ; i < fillSize ; i++ ){
			aft.append(" ");
		}

		// The value goes after the spaces, so it ends up right-aligned in the field.
		aft.append(bef);
		return aft.toString();
	}
	
}
