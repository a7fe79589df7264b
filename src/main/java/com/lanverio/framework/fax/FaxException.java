package com.lanverio.framework.fax;

/**
 * 
 * @desc    Fax 통신 Exception 
 */
public class FaxException extends Exception {

	public FaxException() {
		
	}

	/**
	 * Takes only a message; no cause is attached.
	 */
	public FaxException(String message) {
		super(message);	
	}

}
