/*
 * Sends one HTML mail over SMTP with JavaMail, using the host, port and credentials in the static
 * fields. sendMail builds a session with SMTP auth on, fills in the default sender and name
 * through StringUtil.nvl, and B-encodes the name and subject in euc-kr before Transport.send. Any
 * failure is printed and swallowed, so callers cannot tell whether the mail was sent. main sends
 * one test message.
 */
package com.lanverio.framework.mail;

import com.lanverio.framework.util.StringUtil;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeUtility;

public class EmailEngine {

    private static String MAIL_HOST = "127.0.0.1";
    private static String MAIL_PORT = "smtp";
    private static String MAIL_ID   = "YOUR_MAIL_ID";
    private static String MAIL_PW   = "YOUR_MAIL_PASSWORD";
    private static String MAIL_FROM = "webmaster@mail.example";
    private static String MAIL_FROMNAME = "mailer";

    public static void sendMail(String to, String from, String subject, String message, String fromName){

        try {
            
            // Because mail.smtp.auth is true, the session asks this authenticator for credentials,
            // and it returns MAIL_ID and MAIL_PW.
            Authenticator auth = new AudienAuthenticator();
            Properties mailProps = new Properties();
            
            mailProps.put("mail.smtp.host",MAIL_HOST);
            mailProps.put("mail.smtp.port",MAIL_PORT);
            mailProps.put("mail.smtp.auth","true");
            
            Session mailSession = Session.getInstance(mailProps, auth);
            
            from = StringUtil.nvl(from, MAIL_FROM);
            fromName = StringUtil.nvl(fromName, MAIL_FROMNAME);
            
            InternetAddress toAddrs = new InternetAddress(to, null, "euc-kr");
            // The sender is built as an encoded-word name followed by the address in angle
            // brackets, so a non-ASCII name survives in the header. A parse failure here is caught
            // below.
            InternetAddress fromAddr = new InternetAddress(MimeUtility.encodeText(fromName, "euc-kr", "B") + "<" + from + ">");

            Message message2Send = new MimeMessage(mailSession);
            message2Send.setFrom(fromAddr);
            message2Send.setRecipient(Message.RecipientType.TO, toAddrs);
            
            message2Send.setSubject(MimeUtility.encodeText(subject, "euc-kr", "B"));
            // If message is null, toString throws NullPointerException, which is caught and
            // printed like any other failure.
            message2Send.setContent(message.toString(), "text/html; charset=euc-kr");

            //send the message
            Transport.send(message2Send);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * This authenticator returns empty credentials, and sendMail does not use it.
     */
    static class DefaultAuthenticator extends Authenticator {
        public PasswordAuthentication getPasswordAuthentication() {
            return new PasswordAuthentication("", "");
        }
    }
    
    static class AudienAuthenticator extends Authenticator {
        public PasswordAuthentication getPasswordAuthentication() {
            return new PasswordAuthentication(MAIL_ID, MAIL_PW);
        }
    }

    public static void main(String[] args) {
        try {
            EmailEngine.sendMail("webmaster@mail.example", "webmaster@mail.example", "제목", "메일테스트내용", "받는자명");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
