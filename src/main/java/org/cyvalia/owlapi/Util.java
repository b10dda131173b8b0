package org.cyvalia.owlapi;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Debug output.
 */
public class Util {

	/** Messages of this level and below are printed; 1 is errors only. */
	public static final int DEBUG_LEVEL = 1;

	/** Prints the message when its level (1 for errors, higher for detail) is at or below {@link #DEBUG_LEVEL}. */
	public static void debug(String message, int level) {
		if (level <= DEBUG_LEVEL) {
			System.err.println(message);
		}
	}

	/** Prints the message at level 1. */
	public static void debug(String message) {
		debug(message, 1);
	}

	/** Returns the stack trace of the throwable as text. */
	public static String printStackTrace(Throwable throwable) {
		StringWriter writer = new StringWriter();
		throwable.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}
}
