/*
 * Logging contract: trace tags a message with a log id, error comes in plain, id-tagged and
 * throwable forms, and logid produces a new id.
 */
package com.lanverio.framework.logging;

public interface Log {

    void trace(String id, Object message);
    
	void debug(Object message);
	
	void info(Object message);
	
	void warn(Object message);
	
	void error(Object message);
	
	void error(Object message, String logid);
	
	void error(String message, Throwable throwable);
	
	void fatal(Object message);
	
	String logid();
}
