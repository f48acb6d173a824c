/*
 * Runs EDIMasterJsonJob through Host.main with a job type and two SQL scripts, capturing
 * System.out, and checks the header and the processor lines the job prints for that type.
 */
package com.elvilor.edi.masterjson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.Host;

public class EDIMasterJsonJobTest {
	PrintStream stdout = System.out;
	ByteArrayOutputStream out = new ByteArrayOutputStream();

	@Before
	public void captureOutput() {
		// The second argument turns on autoflush, so each println reaches the buffer before run
		// reads it.
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void restoreOutput() {
		System.setOut(stdout);
	}

	String run(String jobType) throws Exception {
		Host.main(new String[] { jobType, "src/main/sql/editoolconfig.sql", "stubs/editoolconfig-rows.sql" });
		return out.toString();
	}

	@Test
	public void runsTheJobTypesProcessorsInTableOrder() throws Exception {
		assertEquals("Inside EDIMasterJsonJob :\njava:global/edi/OrderJson {JobType=ORDERS}\n"
				+ "java:global/edi/OrderAckJson {JobType=ORDERS}\n", run("ORDERS"));
	}

	@Test
	public void runsNoProcessorForAJobTypeWithoutRows() throws Exception {
		assertEquals("Inside EDIMasterJsonJob :\n", run("SHIPMENTS"));
	}

	@Test
	public void runsNoProcessorWithoutJobType() throws Exception {
		run("SHIPMENTS");
		// The second call reuses the H2 connection that the run above left in Host's static field,
		// and a params map without JobType must return null and print no processor lookup.
		assertNull(new EDIMasterJsonJob().execute("EDIMasterJsonJob", new HashMap()));
		assertFalse(out.toString().contains("java:global"));
	}
}
