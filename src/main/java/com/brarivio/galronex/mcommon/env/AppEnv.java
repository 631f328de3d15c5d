/*
 * Two public static flags, changeable at runtime, that default to production.
 */
package com.brarivio.galronex.mcommon.env;

/**
 * The environment the app talks to: test (UAT), pre-release (QPE), or production when both are
 * false.
 */
public class AppEnv {
	public static boolean UAT = false;
	public static boolean QPE = false;
}
