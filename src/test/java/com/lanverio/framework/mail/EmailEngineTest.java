/*
 * Runs a local GreenMail SMTP server around each test and checks what EmailEngine.sendMail and
 * SimpleEmail actually deliver: recipient, subject, content type and body.
 */
package com.lanverio.framework.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class EmailEngineTest {

	private GreenMail smtp;

	@Before
	public void startSmtp() {
		smtp = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP))
				.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
		smtp.start();
	}

	@After
	public void stopSmtp() {
		smtp.stop();
	}

	private MimeMessage received() {
		// Waits up to five seconds for one message and returns the first one; since the server is
		// restarted for each test, that is this test's mail.
		assertTrue(smtp.waitForIncomingEmail(5000, 1));
		return smtp.getReceivedMessages()[0];
	}

	@Test
	public void sendMailDeliversHtmlWithKoreanSubject() throws Exception {
		// The assertions fix the argument order: recipient first, sender second, then subject and
		// HTML body.
		EmailEngine.sendMail("user@mail.example", "admin@mail.example", "팩스 결과", "<b>본문</b>", "관리자");

		MimeMessage mail = received();
		assertEquals("user@mail.example", ((InternetAddress) mail.getAllRecipients()[0]).getAddress());
		assertEquals("팩스 결과", mail.getSubject());
		assertTrue(mail.getContentType().startsWith("text/html"));
		assertEquals("<b>본문</b>", mail.getContent());
	}

	@Test
	public void simpleEmailKeepsChosenContentType() throws Exception {
		SimpleEmail email = new SimpleEmail();
		email.setFrom("admin@mail.example").addTo("user@mail.example").setSubject("plain");
		// This content type, charset included, must reach the received message unchanged.
		email.setContentType("text/plain; charset=UTF-8");
		email.setMessage("안녕하세요").send();

		MimeMessage mail = received();
		assertEquals("text/plain; charset=UTF-8", mail.getContentType());
		assertEquals("안녕하세요", mail.getContent());
	}
}
