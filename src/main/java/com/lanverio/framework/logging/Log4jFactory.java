/*
 * LogFactory that builds Log4jLog instances and caches one per Class or name in a Hashtable, so
 * repeated lookups return the same object. The get and the put are separate calls, so two threads
 * racing on a new key may each build a Log.
 */
package com.lanverio.framework.logging;

import com.lanverio.framework.Constants;

import java.util.Hashtable;

public class Log4jFactory extends LogFactory implements Constants {

	private Hashtable instances = new Hashtable();
	
	public Log getLogInstance(Class clazz) {
		Log instance = (Log)instances.get(clazz);
		if (instance != null) {
			return instance;
		}
		
		instance = new Log4jLog(clazz);
		instances.put(clazz, instance);
		return instance;
	}
	
	public Log getLogInstance(String name) {
		Log instance = (Log)instances.get(name);
		if (instance != null) {
			return instance;
		}

		instance = new Log4jLog(name);
		instances.put(name, instance);
		return instance;
	}
}
