package com.parse;

/**
 * Lets the next test's Application initialise Parse again in this JVM: Parse.initialize refuses a
 * second start until its plugins are reset.
 */
public class ParseReset {

	public static void reset() {
		try {
			Parse.destroy();
		} catch (RuntimeException e) {
			// The eventually queue fails to drop a connectivity listener it never registered.
			ParseCorePlugins.getInstance().reset();
			ParsePlugins.reset();
		}
	}
}
