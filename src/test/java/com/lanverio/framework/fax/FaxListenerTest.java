/*
 * Starts FaxListener in a daemon thread on a free port against an in-memory H2 database and sends
 * it two result messages over plain sockets. It then checks that only the well-formed message sets
 * RESULT_CODE, with rows 41 and 42 seeded beforehand.
 */
package com.lanverio.framework.fax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

public class FaxListenerTest {

	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections, so the listener's
	 * own connection sees the table created here.
	 */
	private static final String URL = "jdbc:h2:mem:fax;DB_CLOSE_DELAY=-1";

	private Connection conn;

	private void send(int port, String message) throws Exception {
		Socket socket = new Socket("127.0.0.1", port);
		OutputStream out = socket.getOutputStream();
		out.write(message.getBytes());
		out.close();
		socket.close();
	}

	private String resultCode(int seqNo) throws Exception {
		PreparedStatement pstmt = conn.prepareStatement("SELECT RESULT_CODE FROM FAX_RESULT WHERE SEQ_NO = ?");
		pstmt.setInt(1, seqNo);
		ResultSet rs = pstmt.executeQuery();
		// Expects the row to exist; getString gives null while RESULT_CODE is unset.
		rs.next();
		return rs.getString(1);
	}

	@Test
	public void recordsResultAndIgnoresShortMessage() throws Exception {
		conn = DriverManager.getConnection(URL, "sa", "");
		Statement stmt = conn.createStatement();
		stmt.execute(new String(Files.readAllBytes(Paths.get(System.getProperty("framework.home"), "resource/fax/fax_result.sql"))));
		PreparedStatement insert = conn.prepareStatement("INSERT INTO FAX_RESULT (SEQ_NO) VALUES (?)");
		for (int seqNo = 41; seqNo <= 42; seqNo++) {
			insert.setInt(1, seqNo);
			insert.executeUpdate();
		}

		ServerSocket free = new ServerSocket(0);
		final String port = String.valueOf(free.getLocalPort());
		free.close();
		Thread listener = new Thread(new Runnable() {
			public void run() {
				try {
					FaxListener.main(new String[] { port, "org.h2.Driver", URL, "sa", "" });
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		listener.setDaemon(true);
		listener.start();

		// The first message doubles as a readiness probe, retried on refused connections for up to
		// ten seconds. At 24 characters, one short of the second, it must leave row 41 unchanged.
		for (int i = 0; i < 100; i++) {
			try {
				send(Integer.parseInt(port), "FAXRESULT_00000000004199");
				break;
			} catch (java.net.ConnectException e) {
				Thread.sleep(100);
			}
		}
		send(Integer.parseInt(port), "FAXRESULT_000000000042E01");

		// The listener updates asynchronously, so the code for row 42 is polled for up to ten
		// seconds.
		for (int i = 0; i < 100 && resultCode(42) == null; i++) {
			Thread.sleep(100);
		}
		assertEquals("E01", resultCode(42));
		assertNull(resultCode(41));
		conn.close();
	}
}
