/*
 * Names of the tags and the attribute in the fax definitions XML, shared by FaxDefinitionXmlDAO
 * through the interface. SERVER_IP and SERVER_PORT are read as subtags of the root. Each header
 * element supplies the rest.
 */
package com.lanverio.framework.fax;

/**
 * 
 * @desc fax_definitions.xml 태그 Keys
 */
public interface FaxDefinitionXmlKeys {
	
	public static final String ROOT						= "fax-definitions";
	public static final String HEADER					= "header";
	/**
	 * Read as an attribute of the header element, unlike every other header key, which is a
	 * subtag.
	 */
	public static final String SIZE						= "size";
	public static final String ERROR_CODE				= "error-code";
	public static final String MESSAGE_TYPE				= "message-type";
	public static final String NEXT_DATA				= "next-data";
	public static final String SOURCE_IP				= "source-ip";
	public static final String USER_ID					= "user-id";
	public static final String SEQUENCE_NUMBER			= "sequence-number";
	public static final String TIME						= "time";
	public static final String INDEX					= "index";
	public static final String SYSTEM_ID				= "system-id";
	public static final String SOURCE_PROCESSID			= "source-processid";
	public static final String DEST_PROCESSID			= "dest-processid";
	public static final String PACKET_TYPE				= "packet-type";
		
	public static final String SERVER_IP				= "server-ip";
	public static final String SERVER_PORT				= "server-port";

}
