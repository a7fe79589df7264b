/*
 * BaseEmail variant whose body is set as a single part with one content type, euc-kr HTML by
 * default. Call setContentType before setMessage, because the type is read when the body is set.
 */
package com.lanverio.framework.mail;

import javax.mail.MessagingException;

public class SimpleEmail extends BaseEmail {

	private String content_type;

	public SimpleEmail() throws MessagingException {
		super.init();
		content_type = "text/html;charset=euc-kr";
	}

	public void setContentType(String contentType) {
		content_type = contentType;
	}

	public BaseEmail setMessage(String mesgBody) throws MessagingException {
		message.setContent(mesgBody, content_type);
		return this;
	}
}
