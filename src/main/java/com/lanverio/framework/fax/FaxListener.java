/*
 * Accepts TCP connections on a port and, for each one, starts a thread running a PacketReceiver
 * that reads a fax result and calls back updateFaxResult to store it in the FAX_RESULT table over
 * JDBC. The listener keeps only the port and connection settings, and each update opens and closes
 * its own connection, so receiver threads share no database state. main loads the JDBC driver
 * class before calling start, which then accepts clients until something throws.
 */
package com.lanverio.framework.fax;

import java.net.ServerSocket;
import java.net.Socket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

public class FaxListener {

	private int port;

	private String url;

	private String user;

	private String pass;

	public FaxListener(int port, String url, String user, String pass) {
        this.port = port;
        this.url = url;
        this.user = user;
		this.pass = pass;
	}

	public void start() throws FaxException {

		try {
			ServerSocket server = new ServerSocket(port);
			// The loop ends only when accept or thread creation throws; that exception is rethrown
			// as a FaxException that carries only its message.
			while(true) {
				System.out.println("요청대기중");
				Socket socket = server.accept();
				System.out.println(socket.getInetAddress().toString() + "가 접속함");

				PacketReceiver r = new PacketReceiver(socket, this);
				new Thread(r).start();
			}
		} catch (Exception e) {
			throw new FaxException(e.getMessage());
		}
	}

	
	/**
	 * 팩스전송결과 처리 함수
	 * @param seqNo 전송된 순번
	 * @param resultCode 전송결과
	 * @throws FaxException
	 */
	public void updateFaxResult(String seqNo, String resultCode) throws FaxException {

		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = DriverManager.getConnection(url, user, pass);
			pstmt = conn.prepareStatement("UPDATE FAX_RESULT SET RESULT_CODE = ? WHERE SEQ_NO = ?");
			pstmt.setString(1, resultCode);
			// seqNo must parse as a decimal int. A non-numeric or overflowing value throws
			// NumberFormatException, which becomes a FaxException, and no row is updated.
			pstmt.setInt(2, Integer.parseInt(seqNo));
			pstmt.executeUpdate();
		} catch (Exception e) {
			throw new FaxException(e.getMessage());
		} finally {
			// The statement is closed before the connection. Close errors are ignored, so they
			// cannot replace the exception thrown by the update.
			try { if (pstmt != null) pstmt.close(); } catch (Exception e) {}
			try { if (conn != null) conn.close(); } catch (Exception e) {}
		}
	}


	/**
	 * 시작함수
	 */
	public static void main(String[] args) throws Exception {

		int port = Integer.parseInt(args[0]);
		String driver = args[1];
        String url = args[2];
		String user = args[3];
		String pass = args[4];

		// This loads the driver class named in args[1] so DriverManager can find it. The arguments
		// must be, in order: port, driver, URL, user and password.
		Class.forName(driver);
		new FaxListener(port, url, user, pass).start();
	}
}
