/*
 * Exercises FaxClient against the gateway program run as a separate Java process, against a local
 * server that splits its answer, and with nothing listening, all on the framework.socket.port
 * port. It also pins fillSpace's padding and rejection rules and checks how FaxDefinitionXmlDAO
 * loads. Only tests that call startGateway get the process, and stopGateway ends it after every
 * test.
 */
package com.lanverio.framework.fax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.lanverio.framework.configuration.ConfigurationFactory;

import java.io.DataInputStream;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Test;

public class FaxClientTest {

	/**
	 * Read once at class load; if the key is unset, parseInt(null) throws and every test in the
	 * class fails to initialise.
	 */
	private static final int PORT = Integer.parseInt(
			ConfigurationFactory.getInstance().getConfiguration().getString("framework.socket.port"));

	private Process gateway;

	/** Starts stubs/FaxGateway.java on the configured port and waits until it accepts. */
	private void startGateway() throws Exception {
		String java = System.getProperty("java.home") + "/bin/java";
		// The java launcher compiles and runs the single source file, resolved against
		// framework.home as the working directory; inheritIO sends the gateway's prints to the
		// test output.
		gateway = new ProcessBuilder(java, "stubs/FaxGateway.java", String.valueOf(PORT))
				.directory(new File(System.getProperty("framework.home")))
				.inheritIO().start();
		// Polls up to 300 times at 100 ms, about 30 seconds; each probe connection closes at once,
		// which the gateway reads as end of stream.
		for (int i = 0; i < 300; i++) {
			try {
				new Socket("127.0.0.1", PORT).close();
				return;
			} catch (Exception e) {
				Thread.sleep(100);
			}
		}
		fail("fax gateway stand-in did not start");
	}

	@After
	public void stopGateway() throws Exception {
		if (gateway != null) {
			gateway.destroy();
			gateway.waitFor();
		}
	}

	private FaxDTO request(int seqNo, String body) {
		FaxDTO dto = new FaxDTO();
		// body.length() counts chars, the same as bytes for these ASCII bodies, so "fax body"
		// gives 108 + 8 = 116, the size asserted below.
		dto.setSize(108 + body.length());
		dto.setSourceIP("127.0.0.1");
		dto.setUserID("tester");
		dto.setSequenceNumber(seqNo);
		dto.setPacketName("FAX_SEND");
		dto.setPacketID("T" + seqNo);
		dto.setPacketType((short) 1);
		dto.setRequestBody(body);
		return dto;
	}

	@Test
	public void sendFaxReturnsGatewayAnswer() throws Exception {
		startGateway();
		FaxDTO dto = FaxClient.getInstance().sendFax(request(42, "fax body"));
		assertEquals(0, dto.getErrorCode());
		assertEquals(42, dto.getSequenceNumber());
		assertEquals(116, dto.getSize());
		assertEquals('1', dto.getMessageType());
		assertEquals('0', dto.getNextData());
		assertEquals("fax body", dto.getResponseBody());
	}

	@Test
	public void sendFaxReadsAnAnswerArrivingInParts() throws Exception {
		final ServerSocket server = new ServerSocket(PORT);
		new Thread() {
			public void run() {
				try {
					Socket socket = server.accept();
					byte[] packet = new byte[116];
					new DataInputStream(socket.getInputStream()).readFully(packet);
					OutputStream out = socket.getOutputStream();
					// Echoes the 116 request bytes in two writes, 60 and then 56 after a 300 ms
					// pause, so the test passes only if sendFax keeps reading until the whole
					// answer is in.
					out.write(packet, 0, 60);
					out.flush();
					Thread.sleep(300);
					out.write(packet, 60, 56);
					socket.close();
				} catch (Exception e) {
				}
			}
		}.start();
		try {
			FaxDTO dto = FaxClient.getInstance().sendFax(request(44, "fax body"));
			assertEquals(44, dto.getSequenceNumber());
			assertEquals("fax body", dto.getResponseBody());
		} finally {
			server.close();
		}
	}

	@Test
	public void multiSendFaxReadsEachAnswerOnOneSocket() throws Exception {
		startGateway();
		Socket socket = new Socket("127.0.0.1", PORT);
		try {
			FaxDTO first = request(1, "first");
			first.setStressSocket(socket);
			FaxDTO second = request(2, "second one");
			second.setStressSocket(socket);

			// Both DTOs share one socket and the gateway answers in order, so the first call must
			// consume exactly its own answer of 108 + 5 = 113 bytes, or the second read starts
			// mid-packet.
			first = FaxClient.getInstance().multiSendFax(first);
			second = FaxClient.getInstance().multiSendFax(second);

			assertEquals(1, first.getSequenceNumber());
			assertEquals("first", first.getResponseBody());
			assertEquals(2, second.getSequenceNumber());
			assertEquals(0, second.getErrorCode());
			assertEquals('1', second.getMessageType());
			assertEquals("second one", second.getResponseBody());
		} finally {
			socket.close();
		}
	}

	@Test(expected = FaxException.class)
	public void sendFaxWithoutGatewayThrows() throws Exception {
		// The gateway of every earlier test was destroyed and waited for, so nothing listens here,
		// and the refused connection must surface as FaxException.
		FaxClient.getInstance().sendFax(request(3, "nobody listens"));
	}

	@Test
	public void fillSpacePadsAndRejectsBadValues() throws Exception {
		FaxClient client = FaxClient.getInstance();
		assertEquals("   abc", client.fillSpace("abc", 6, ""));
		assertEquals("2026/12/15 10:30:00", client.fillSpace("2026/12/15 10:30:00", 19, "SEND_TIME"));
		assertRejected(null, 6, "");
		assertRejected("toolong", 6, "");
		// Seven characters fit width 20 by count, so this rejection shows that the width is not
		// measured as a plain char count.
		assertRejected("가나다라마바사", 20, "");
		assertRejected("2026-12-15 10:30", 19, "SEND_TIME");
	}

	private void assertRejected(String value, int length, String colName) {
		try {
			FaxClient.getInstance().fillSpace(value, length, colName);
			fail("accepted " + value);
		} catch (FaxException e) {
		}
	}

	@Test
	public void missingDefinitionsFailToLoad() throws Exception {
		// Clears the singleton by reflection so that getInstance loads again from a framework.home
		// without definitions. finally restores both the property and the loaded instance for the
		// other tests.
		Field field = FaxDefinitionXmlDAO.class.getDeclaredField("instance");
		field.setAccessible(true);
		Object loaded = field.get(null);
		String home = System.getProperty("framework.home");
		field.set(null, null);
		System.setProperty("framework.home", home + "/missing");
		try {
			FaxDefinitionXmlDAO.getInstance();
			fail("loaded without fax_definitions.xml");
		} catch (RuntimeException e) {
		} finally {
			System.setProperty("framework.home", home);
			field.set(null, loaded);
		}
	}

	@Test
	public void definitionsComeFromXml() {
		FaxDefinitionXmlDAO dao = FaxDefinitionXmlDAO.getInstance();
		assertEquals("127.0.0.1", dao.getServerIp());
		assertEquals("9100", dao.getServerPort());
		FaxDefinition def = dao.getFaxDefinition();
		assertEquals(108, def.getSize());
		assertEquals('1', def.getMessagetype());
		assertEquals(100, def.getIndex());
		assertEquals(13, def.getSourceprocessid());
		assertEquals(6, def.getDestprocessid());
	}
}
