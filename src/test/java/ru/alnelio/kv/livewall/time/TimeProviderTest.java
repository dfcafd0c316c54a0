/*
 * Checks TimeProvider against the shadowed native time calls: a start sends UTC and local time of
 * one instant, a second start while running is ignored, and finish stops updates and ends worker
 * threads, so that a later start schedules again. Worker threads are counted by the "pool-" name
 * prefix, the default naming of Executors' thread factory.
 */
package ru.alnelio.kv.livewall.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tengine.ShadowTengineJniLib;

@RunWith(RobolectricTestRunner.class)
public class TimeProviderTest {

	@Before
	public void clearCores() {
		ShadowTengineJniLib.reset();
	}

	/**
	 * Polls up to 200 times every 10 ms, about two seconds; the returned list stays live, so it
	 * keeps growing as updates arrive.
	 */
	private static List<int[]> awaitLocalTimes(int coreId, int count) throws InterruptedException {
		List<int[]> local = ShadowTengineJniLib.core(coreId).local;
		for (int i = 0; i < 200 && local.size() < count; i++) {
			Thread.sleep(10);
		}
		assertTrue(local.size() >= count);
		return local;
	}

	private static long poolThreads() {
		return Thread.getAllStackTraces().keySet().stream()
				.filter(thread -> thread.getName().startsWith("pool-")).count();
	}

	private static void awaitPoolThreads(long count) throws InterruptedException {
		for (int i = 0; i < 200 && poolThreads() > count; i++) {
			Thread.sleep(10);
		}
		assertEquals(count, poolThreads());
	}

	/**
	 * Turns the seven numbers back into epoch milliseconds in the given zone; Calendar.set counts
	 * months from 0, so the range check below passes only if the core gets months counted that
	 * way.
	 */
	private static long millis(int[] time, TimeZone zone) {
		Calendar calendar = Calendar.getInstance(zone);
		calendar.clear();
		calendar.set(time[0], time[1], time[2], time[3], time[4], time[5]);
		calendar.set(Calendar.MILLISECOND, time[6]);
		return calendar.getTimeInMillis();
	}

	@Test
	public void startHandsTheCoreUtcAndLocalTimeOfOneInstant() throws Exception {
		TimeZone saved = TimeZone.getDefault();
		// Kolkata is UTC+5:30, so local and UTC times differ in both hour and minute; the default
		// zone is restored in finally so that other tests are not affected.
		TimeZone india = TimeZone.getTimeZone("Asia/Kolkata");
		TimeZone.setDefault(india);
		try {
			TimeProvider provider = new TimeProvider(TimeProvider.Mode.BY_HALF_HOUR);
			long before = System.currentTimeMillis();
			provider.start(7);
			int[] local = awaitLocalTimes(7, 1).get(0);
			provider.finish();
			long utc = millis(ShadowTengineJniLib.core(7).utc.get(0), TimeZone.getTimeZone("UTC"));

			// For example, 12:00:00.000 UTC must arrive as 17:30:00.000 local, and both decode to
			// the same milliseconds.
			assertEquals(utc, millis(local, india));
			assertTrue(utc >= before && utc <= System.currentTimeMillis());
		} finally {
			TimeZone.setDefault(saved);
		}
	}

	@Test
	public void finishStopsUpdatesAndALaterStartSchedulesAgain() throws Exception {
		long threads = poolThreads();
		TimeProvider provider = new TimeProvider(TimeProvider.Mode.FPS_60);
		provider.start(1);
		provider.start(2);
		awaitLocalTimes(1, 3);
		// Any native call for core 2 would create its entry, so its absence means the second start
		// did nothing.
		assertFalse("a second start keeps the first schedule",
				ShadowTengineJniLib.cores.containsKey(2));

		provider.finish();
		// The first wait lets an update already under way land; after that the count must stay the
		// same for another 100 ms.
		Thread.sleep(50);
		int updates = ShadowTengineJniLib.core(1).local.size();
		Thread.sleep(100);
		assertEquals(updates, ShadowTengineJniLib.core(1).local.size());
		awaitPoolThreads(threads);

		// Starting again with core 3 shows that finish left the provider usable.
		provider.start(3);
		awaitLocalTimes(3, 2);
		provider.finish();
		awaitPoolThreads(threads);
	}
}
