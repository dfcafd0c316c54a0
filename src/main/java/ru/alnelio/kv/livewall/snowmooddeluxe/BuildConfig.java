package ru.alnelio.kv.livewall.snowmooddeluxe;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
