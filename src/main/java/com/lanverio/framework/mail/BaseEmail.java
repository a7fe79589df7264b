/*
 * Builds a JavaMail MimeMessage whose session points at the SMTP host and port from the framework
 * configuration, then sends it with Transport. Callers set sender, recipients and subject through
 * setters that return this, so calls chain, and subclasses supply the body. init must run before
 * any setter or send, because they all use the message field it creates.
 */
package com.lanverio.framework.mail;

import com.lanverio.framework.configuration.Configuration;
import com.lanverio.framework.configuration.ConfigurationFactory;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Mail sent to the SMTP server at framework.mail.host/framework.mail.port. Subclasses set the
 * body.
 */
public abstract class BaseEmail {

	protected MimeMessage message;

	protected void init() throws MessagingException {
		Configuration config = ConfigurationFactory.getInstance().getConfiguration();
		Properties mailProps = new Properties();
		// Properties is a Hashtable and rejects null values, so a missing framework.mail.host or
		// port makes init throw NullPointerException.
		mailProps.put("mail.smtp.host", config.getString("framework.mail.host"));
		mailProps.put("mail.smtp.port", config.getString("framework.mail.port"));

		message = new MimeMessage(Session.getInstance(mailProps));
	}

	public BaseEmail setFrom(String from) throws MessagingException {
		message.setFrom(new InternetAddress(from));
		return this;
	}

	public BaseEmail addTo(String to) throws MessagingException {
		message.addRecipient(Message.RecipientType.TO, new InternetAddress(to));
		return this;
	}

	public BaseEmail setSubject(String subject) throws MessagingException {
		message.setSubject(subject);
		return this;
	}

	public abstract BaseEmail setMessage(String mesgBody) throws MessagingException;

	public void send() throws MessagingException {
		Transport.send(message);
	}
}
