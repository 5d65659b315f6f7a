package com.renvolin;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
