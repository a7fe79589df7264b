/*
 * Loads the fax definitions XML once per process and keeps the server address, the server port and
 * a header definition from it. getInstance resolves the file from the framework.home system
 * property and runs load before publishing the instance. load reads the server-ip and server-port
 * subtags of the root and parses each header element into a FaxDefinition. All definitions go
 * under the one map key "HEADER", so the last header wins.
 */
package com.lanverio.framework.fax;

import com.lanverio.framework.logging.Log;
import com.lanverio.framework.logging.LogFactory;
import com.lanverio.framework.util.StringUtil;
import com.lanverio.framework.util.XmlUtil;

import java.net.URL;
import java.util.HashMap;
import java.util.Properties;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * @desc fax_definitions.xml 정보 management(xml -> class)
 */
public class FaxDefinitionXmlDAO implements FaxDefinitionXmlKeys{
	
	public Log log = LogFactory.getLog(this.getClass());
	
	private static volatile FaxDefinitionXmlDAO instance;
	
	/**
	 * Raw map with at most one entry, under the literal key "HEADER" rather than the tag-name
	 * constant.
	 */
	private HashMap definitions;
	
	private URL faxDefinitionFileUrl;
	private String serverIp;
	private String serverPort;
	private String clientPort;
	private String coverFile;

	private FaxDefinitionXmlDAO(){
	}
	
	/**
	 * The first call builds the instance and loads
	 * framework.home/resource/fax/fax_definitions.xml. The instance is published only once it is
	 * loaded; if loading fails, the exception is thrown and no instance is kept.
	 */
	public static FaxDefinitionXmlDAO getInstance()	{
		
		if (instance == null) {
			
			synchronized (FaxDefinitionXmlDAO.class) {
				
				if (instance == null) {
					
					FaxDefinitionXmlDAO dao = new FaxDefinitionXmlDAO();

					try {
						Properties jvmEnv = System.getProperties();
						String homeDir = jvmEnv.getProperty("framework.home");
		                // With framework.home unset, concatenation yields
		                // "file:null/resource/fax/fax_definitions.xml".
		                URL url = new URL("file:"+ homeDir +"/resource/fax/fax_definitions.xml");

		                dao.load(url);								
					}catch(Exception e) {
						// Only the message is carried over, so the original stack trace is lost;
						// the next call retries because instance stays null.
						throw new RuntimeException(e.getMessage());
					}

					// Assigned only after load succeeds, so other threads never see an unloaded
					// instance.
					instance = dao;
				}

			}

		}
		
		return instance;
		
	}

	/**
	 * @param fileUrl
	 */
	public void load(URL fileUrl) {
		
		// Created lazily, so calling load again keeps the map and replaces its entry.
		if(definitions == null) {
			definitions = new HashMap();
		} 
		
		this.faxDefinitionFileUrl = fileUrl;
		
		Element newRoot = XmlUtil.loadDocument(fileUrl);
		
		this.serverIp = XmlUtil.getSubTagValue(newRoot, SERVER_IP);
		this.serverPort = XmlUtil.getSubTagValue(newRoot, SERVER_PORT);
		
		// getElementsByTagName searches every descendant in document order, not just direct
		// children of the root.
		NodeList nList = newRoot.getElementsByTagName(HEADER);

		for (int i = 0; i < nList.getLength(); i++) {
			
			Node node = nList.item(i);  
			
			if (node != null) {
				
				// A missing or empty value that reaches parseInt, parseLong or parseShort as
				// non-numeric text throws NumberFormatException; shorts must also fall within
				// -32768 to 32767.
				int size = Integer.parseInt(StringUtil.nvl(XmlUtil.getAttribute(node, SIZE), "0"));
				int errorcode = Integer.parseInt(StringUtil.nvl(XmlUtil.getSubTagValue(node, ERROR_CODE), "0"));
				// An empty character tag leaves charAt(0) on "", which throws
				// StringIndexOutOfBoundsException and aborts the load.
				char messagetype = StringUtil.nvl(XmlUtil.getSubTagValue(node, MESSAGE_TYPE), "").charAt(0);
				char nextdata = StringUtil.nvl(XmlUtil.getSubTagValue(node, NEXT_DATA), "").charAt(0);
				char sourceip = StringUtil.nvl(XmlUtil.getSubTagValue(node, SOURCE_IP), "").charAt(0);
				char userid = StringUtil.nvl(XmlUtil.getSubTagValue(node, USER_ID), "").charAt(0);
				int sequencenumber = Integer.parseInt(StringUtil.nvl(XmlUtil.getSubTagValue(node, SEQUENCE_NUMBER), "0"));
				long time = Long.parseLong(StringUtil.nvl(XmlUtil.getSubTagValue(node, TIME), "0"));
				long index = Long.parseLong(StringUtil.nvl(XmlUtil.getSubTagValue(node, INDEX), "0"));
				short systemid = Short.parseShort(StringUtil.nvl(XmlUtil.getSubTagValue(node, SYSTEM_ID), "0"));
				short sourceprocessid = Short.parseShort(StringUtil.nvl(XmlUtil.getSubTagValue(node, SOURCE_PROCESSID), "0"));
				short destprocessid = Short.parseShort(StringUtil.nvl(XmlUtil.getSubTagValue(node, DEST_PROCESSID), "0"));
				short packettype = Short.parseShort(StringUtil.nvl(XmlUtil.getSubTagValue(node, PACKET_TYPE), "0"));
				
				FaxDefinition def = new FaxDefinition(size, errorcode, messagetype, nextdata, sourceip, userid, sequencenumber, time, index, systemid, sourceprocessid, destprocessid, packettype);

				// Each header element overwrites the previous one, so with several headers only
				// the last in document order remains.
				definitions.put("HEADER", def);
				
			}
			
		}
		
	}

	public String getServerIp() {
		return serverIp;
	}
	/**
	 * These setters replace the values read by load but do not rewrite the file.
	 */
	public synchronized void setServerIp(String serverIp) {
		this.serverIp = serverIp;
	}

	public String getServerPort() {
		return serverPort;
	}
	public synchronized void setServerPort(String serverPort) {
		this.serverPort = serverPort;
	}
	
	/**
	 * Returns null when the file had no header element.
	 */
	public FaxDefinition getFaxDefinition() {	
		return (FaxDefinition)definitions.get("HEADER");
	}
}
