/*
 * Holds one header definition read from the definitions XML, with a value for each field of the
 * packet header. Size comes from an attribute of the header element, and the other fields come
 * from its subtags. Source IP and user ID are kept as single characters, the first character of
 * their tag text, unlike the string fields of FaxDTO. FaxDefinitionXmlDAO builds it through the
 * positional constructor and keeps only the last one parsed.
 */
package com.lanverio.framework.fax;

import java.io.Serializable;

/**
 * 
 * @desc fax_definitions.xml에서 읽어들인 정보를 담고 있는 객체
 */
public class FaxDefinition implements Serializable {

	/**
	 * Read from the size attribute of the header element, with "0" passed as the fallback when
	 * that attribute is missing.
	 */
	private int size;					// 4 = sizeof(int)
	private int errorcode;				// 4 = sizeof(int)
	private char messagetype;			// 1 = sizeof(char)
	private char nextdata;				// 1 = sizeof(char)
	/**
	 * Only the first character of the source-ip tag; an empty tag makes the loader throw before a
	 * definition is built.
	 */
	private char sourceip;
	private char userid;
	private int sequencenumber;			// 4 = sizeof(int)
	private long time;					// 8 = sizeof(long)
	private long index;					// 8 = sizeof(long)
	private short systemid;				// 2 = sizeof(short)
	private short sourceprocessid;		// 2 = sizeof(short)
	private short destprocessid;		// 2 = sizeof(short)
	private short packettype;			// 2 = sizeof(short)
	
	/**
	 * Leaves every field at zero, so values arrive only through the setters.
	 */
	public FaxDefinition() {}
	
	/**
	 * Arguments are positional and several share a type (two ints, two longs, two chars, four
	 * shorts), so swapping two compiles without error; keep the order in step with the call in
	 * FaxDefinitionXmlDAO.load.
	 */
	public FaxDefinition(int size, int errorcode, char messagetype, char nextdata, char sourceip, char userid, int sequencenumber, long time, long index, short systemid, short sourceprocessid, short destprocessid, short packettype)	{
		this.size				= size;
		this.errorcode			= errorcode;
		this.messagetype        = messagetype;
		this.nextdata           = nextdata;
		this.sourceip           = sourceip;
		this.userid 	        = userid;
		this.sequencenumber     = sequencenumber;
		this.time		        = time;
		this.index		        = index;
		this.systemid           = systemid;
		this.sourceprocessid    = sourceprocessid;
		this.destprocessid      = destprocessid;
		this.packettype         = packettype;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getErrorcode() {
		return errorcode;
	}

	public void setErrorcode(int errorcode) {
		this.errorcode = errorcode;
	}

	public char getMessagetype() {
		return messagetype;
	}

	public void setMessagetype(char messagetype) {
		this.messagetype = messagetype;
	}

	public char getNextdata() {
		return nextdata;
	}

	public void setNextdata(char nextdata) {
		this.nextdata = nextdata;
	}

	public char getSourceip() {
		return sourceip;
	}

	public void setSourceip(char sourceip) {
		this.sourceip = sourceip;
	}

	public char getUserid() {
		return userid;
	}

	public void setUserid(char userid) {
		this.userid = userid;
	}

	public int getSequencenumber() {
		return sequencenumber;
	}

	public void setSequencenumber(int sequencenumber) {
		this.sequencenumber = sequencenumber;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public long getIndex() {
		return index;
	}

	public void setIndex(long index) {
		this.index = index;
	}

	public short getSystemid() {
		return systemid;
	}

	public void setSystemid(short systemid) {
		this.systemid = systemid;
	}

	public short getSourceprocessid() {
		return sourceprocessid;
	}

	public void setSourceprocessid(short sourceprocessid) {
		this.sourceprocessid = sourceprocessid;
	}

	public short getDestprocessid() {
		return destprocessid;
	}

	public void setDestprocessid(short destprocessid) {
		this.destprocessid = destprocessid;
	}

	public short getPackettype() {
		return packettype;
	}

	public void setPackettype(short packettype) {
		this.packettype = packettype;
	}
	
}
