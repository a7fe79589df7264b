/*
 * Carries one fax exchange: the packet header fields, a packet name and ID, the request and
 * response bodies, and stress-test data. FaxClient reads it to build the request, then overwrites
 * the header fields and the response body with the decoded reply, so the object holds input values
 * before the send and reply values after it. Several header fields are ignored on the request
 * side, because makeSendPacket writes fixed values for error code, message type, next data, index
 * and the system and process IDs.
 */
package com.lanverio.framework.fax;

import java.net.Socket;

/**
 * 팩스 요청/응답 정보를 담는 객체
 * 문서헤더와 요청/결과 페이로드 정보를 보유
 *
 */
public class FaxDTO {

	//문서헤더 필드정의
	private int Size;							// 4 = sizeof(int)
	/**
	 * Ignored when sending; after a reply it holds the int read at offset 4.
	 */
	private int ErrorCode;						// 4 = sizeof(int)
	private char MessageType;					// 1 = sizeof(char)
	private char NextData;						// 1 = sizeof(char)
	/**
	 * Sent as a 50-byte field left-padded with spaces and must be non-null; after a reply it holds
	 * only the single byte read at offset 10.
	 */
	private String SourceIP;					// 50
	/**
	 * Sent as a 20-byte left-padded field and must be non-null; after a reply it is the one byte
	 * at offset 60.
	 */
	private String UserID;						// 20
	private int SequenceNumber;					// 4 = sizeof(int)
	/**
	 * Set from FaxDAO.getTime just before the request is built, then replaced by the reply's long
	 * at offset 84.
	 */
	private long Time;							// 8 = sizeof(long)
	private long Index;							// 8 = sizeof(long)
	private short SystemID;						// 2 = sizeof(short)
	private short SourceProcessID;				// 2 = sizeof(short)
	private short DestProcessID;				// 2 = sizeof(short)
	/**
	 * One of the few header values the request takes from this object, written at offset 106.
	 */
	private short PacketType;					// 2 = sizeof(short)
	
	//정보관리를 위한 필드정의
	private String packetName;					// 패킷명
	/**
	 * Used as the key of every trace log line and passed to PacketSender.send along with
	 * packetName.
	 */
	private String packetID;					// 요청패킷 ID

	/**
	 * Trimmed before it is written, so leading and trailing spaces are never sent; it must be
	 * non-null.
	 */
	private String requestBody;					// 요청페이로드 데이터( 요청 packet 중 문서헤더를 제외한 조립된 데이터 )
	private String responseBody;				// 결과페이로드 데이터( 결과 packet 중 문서헤더를 제외한 조립된 데이터 )

	/**
	 * The raw reply bytes that multiSendFax decodes once PacketSender.multiSend returns.
	 */
	private byte[] stressResult;                // 부하테스트 결과
	private Socket stressSocket;                // 부하테스트 소켓

	public byte[] getStressResult() {
		return stressResult;
	}

	public void setStressResult(byte[] stressResult) {
		this.stressResult = stressResult;
	}

	public Socket getStressSocket() {
		return stressSocket;
	}

	public void setStressSocket(Socket stressSocket) {
		this.stressSocket = stressSocket;
	}

	public String getSourceIP() {
		return SourceIP;
	}

	public void setSourceIP(String sourceIP) {
		SourceIP = sourceIP;
	}


	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public String getPacketID() {
		return packetID;
	}

	public void setPacketID(String packetID) {
		this.packetID = packetID;
	}

	public String getPacketName() {
		return packetName;
	}

	public void setPacketName(String packetName) {
		this.packetName = packetName;
	}

	/**
	 * Before sending, this is also the request buffer's capacity and the exact packet length.
	 */
	public int getSize() {
		return Size;
	}

	public void setSize(int size) {
		Size = size;
	}

	public int getErrorCode() {
		return ErrorCode;
	}

	public void setErrorCode(int errorCode) {
		ErrorCode = errorCode;
	}

	public char getMessageType() {
		return MessageType;
	}

	public void setMessageType(char messageType) {
		MessageType = messageType;
	}

	public char getNextData() {
		return NextData;
	}

	public void setNextData(char nextData) {
		NextData = nextData;
	}

	public int getSequenceNumber() {
		return SequenceNumber;
	}

	public void setSequenceNumber(int sequenceNumber) {
		SequenceNumber = sequenceNumber;
	}

	public long getTime() {
		return Time;
	}

	public void setTime(long time) {
		Time = time;
	}

	public long getIndex() {
		return Index;
	}

	public void setIndex(long index) {
		Index = index;
	}

	public short getSystemID() {
		return SystemID;
	}

	public void setSystemID(short systemID) {
		SystemID = systemID;
	}

	public short getSourceProcessID() {
		return SourceProcessID;
	}

	public void setSourceProcessID(short sourceProcessID) {
		SourceProcessID = sourceProcessID;
	}

	public short getDestProcessID() {
		return DestProcessID;
	}

	public void setDestProcessID(short destProcessID) {
		DestProcessID = destProcessID;
	}

	public short getPacketType() {
		return PacketType;
	}

	public void setPacketType(short packetType) {
		PacketType = packetType;
	}

	public String getRequestBody() {
		return requestBody;
	}

	public void setRequestBody(String requestBody) {
		this.requestBody = requestBody;
	}

	public String getResponseBody() {
		return responseBody;
	}

	public void setResponseBody(String responseBody) {
		this.responseBody = responseBody;
	}

}
