// Stand-in of the native library wallpaper-tengine-ndk, which renders the scene and is not part
// of this project: a Robolectric shadow of TengineJniLib's native methods. Each core made gets
// its own id; the stand-in keeps and logs what each core was handed and draws nothing.
package tengine;

import android.util.Log;
import android.view.Surface;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import ru.alnelio.kv.livewall.TengineJniLib;

@Implements(TengineJniLib.class)
public class ShadowTengineJniLib {
	static final String TAG = "tengine_stub";

	/** What one core was handed. */
	public static class Core {
		public String engineName;
		public int width;
		public int height;
		public boolean visible;
		public boolean destroyed;
		public final Map<String, String> properties = new ConcurrentHashMap<>();
		public final List<int[]> utc = new CopyOnWriteArrayList<>();
		public final List<int[]> local = new CopyOnWriteArrayList<>();
		public final List<double[]> locations = new CopyOnWriteArrayList<>();
	}

	public static final Map<Integer, Core> cores = new ConcurrentHashMap<>();
	private static final AtomicInteger lastId = new AtomicInteger();

	public static Core core(int coreId) {
		return cores.computeIfAbsent(coreId, id -> new Core());
	}

	/** Forgets every core; the tests call it, as this state outlives each test. */
	public static void reset() {
		cores.clear();
		lastId.set(0);
	}

	@Implementation
	protected static int createCore(String engineName, Surface surface) {
		int coreId = lastId.incrementAndGet();
		core(coreId).engineName = engineName;
		Log.i(TAG, "core " + coreId + " created: " + engineName + " on " + surface);
		return coreId;
	}

	@Implementation
	protected static void resize(int coreId, int width, int height) {
		core(coreId).width = width;
		core(coreId).height = height;
		Log.i(TAG, "core " + coreId + " size " + width + "x" + height);
	}

	@Implementation
	protected static void setProperty(int coreId, String name, String value) {
		core(coreId).properties.put(name, value);
		Log.i(TAG, "core " + coreId + " property " + name + " = " + value);
	}

	@Implementation
	protected static void setVisible(int coreId, boolean visible) {
		core(coreId).visible = visible;
		Log.i(TAG, "core " + coreId + (visible ? " shown" : " hidden"));
	}

	@Implementation
	protected static void destroyCore(int coreId) {
		core(coreId).destroyed = true;
		Log.i(TAG, "core " + coreId + " destroyed");
	}
}
