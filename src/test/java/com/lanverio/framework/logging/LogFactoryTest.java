/*
 * Checks that LogFactory hands out the Log4j-backed Log and pins its output. A root appender with
 * layout %m%n captures bare messages, so trace must show the LOGID prefix, and an SQLException
 * must yield an SQL block with vendor code 904 and a FAX block.
 */
package com.lanverio.framework.logging;

import static org.junit.Assert.assertTrue;

import java.io.StringWriter;
import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class LogFactoryTest {

	@Test
	public void configuredFactoryLogsThroughLog4j() {
		StringWriter out = new StringWriter();
		Logger.getRootLogger().addAppender(new WriterAppender(new PatternLayout("%m%n"), out));

		Log log = LogFactory.getLog(LogFactoryTest.class);
		assertTrue(log instanceof Log4jLog);

		log.trace("ID1", "hello");
		log.error(new SQLException("bad sql", "42000", 904), "ID2");

		String text = out.toString();
		assertTrue(text, text.contains("[LOGID:ID1]hello"));
		assertTrue(text, text.contains("[SQL]:ID2\nSQLCode:904\nbad sql"));
		assertTrue(text, text.contains("[FAX]:ID2\nbad sql"));
	}
}
