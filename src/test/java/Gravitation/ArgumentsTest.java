/*
 * Runs Gravitation_2.main in a separate JVM and checks its exit code and console output: exit 1
 * when an argument cannot be parsed, exit 2 when it parses but is out of range, and exit 0 for a
 * particle count larger than a short can hold. Each run stores the child's merged output in a
 * shared field, so every assertion after a run reads the text from that run.
 */
package Gravitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Gravitation_2.main in a child JVM, since it ends with System.exit.
 */
public class ArgumentsTest {

	private String output;

	private int run(String... args) throws Exception {
		// Uses the same java binary, native library path and classpath as the test JVM, so the
		// child finds the same classes and native libraries.
		List<String> cmd = new ArrayList<>(Arrays.asList(
				System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-Djava.library.path=" + System.getProperty("java.library.path"),
				"-cp", System.getProperty("java.class.path"), "Gravitation.Gravitation_2"));
		cmd.addAll(Arrays.asList(args));
		Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		// Reads to end of stream before waiting, so the child can never block on a full pipe;
		// stderr is merged in, so error text lands here too.
		output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// A timed waitFor returns false instead of hanging, and exitValue would throw for a
		// process that is still running.
		assertTrue(process.waitFor(60, TimeUnit.SECONDS));
		return process.exitValue();
	}

	@Test
	public void unparsableArgumentExitsOneAndOutOfRangeExitsTwo() throws Exception {
		// The second position takes a boolean, as "false" in the next test shows, so "maybe" does
		// not parse there.
		assertEquals(1, run("x"));
		assertEquals(1, run("keep", "maybe"));
		assertEquals(2, run("keep", "keep", "keep", "7"));
		assertEquals(2, run("keep", "keep", "keep", "keep", "-1"));
	}

	@Test
	public void particleCountPastShortRangeIsAccepted() throws Exception {
		// This run opens a window, so it is skipped without a display.
		assumeFalse(GraphicsEnvironment.isHeadless());
		// 40000 больше конечного количества частиц (330): перебор пуст, и программа закрывается с 0
		assertEquals(output, 0, run("1", "false", "2", "1", "40000"));
		// Passing the output as the message shows the child's text when the check fails.
		assertTrue(output, output.contains("Program started at"));
	}
}
