// Stand-in for the device's OpenGL ES (GL10, GL11 and GL11Ext): hands out names from glGen* and
// records the draw calls; every other call does nothing and returns 0, false or null. Names are
// never reused, not even by another stand-in, so a name of a context that is gone shows.
package stubs;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

public final class GLStandIn implements InvocationHandler {
	/** One draw call: its name, the texture bound at the time, that texture's crop rect and the args. */
	public static final class Draw {
		public final String call;
		public final int texture;
		public final int[] crop;
		public final Object[] args;

		Draw(String call, int texture, int[] crop, Object[] args) {
			this.call = call;
			this.texture = texture;
			this.crop = crop;
			this.args = args;
		}
	}

	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] {GL10.class, GL11.class, GL11Ext.class}, this);
	public final List<Draw> draws = new ArrayList<>();
	/** The texture names this context handed out. */
	public final Set<Integer> textures = new HashSet<>();
	private final Map<String, Integer> calls = new HashMap<>();
	private final Map<Integer, int[]> crops = new HashMap<>();
	private static int nextName = 1;
	private int bound;

	/** How many times the method of this name was called. */
	public int count(String call) {
		return calls.getOrDefault(call, 0);
	}

	/** How many draws were made with this texture bound. */
	public int drawsWith(int texture) {
		int n = 0;
		for (Draw d : draws)
			if (d.texture == texture)
				n++;
		return n;
	}

	private static float element(Object v, int i) {
		return v instanceof int[] ? ((int[]) v)[i] : v instanceof float[] ? ((float[]) v)[i]
				: v instanceof IntBuffer ? ((IntBuffer) v).get(i) : ((FloatBuffer) v).get(i);
	}

	@Override
	public Object invoke(Object proxy, Method m, Object[] args) {
		String name = m.getName();
		if (m.getDeclaringClass() == Object.class)
			return name.equals("equals") ? proxy == args[0] : name.equals("hashCode") ? System.identityHashCode(proxy) : "GLStandIn";
		calls.merge(name, 1, Integer::sum);
		if (name.startsWith("glGen")) {
			int n = (Integer) args[0];
			for (int i = 0; i < n; i++) {
				if (name.equals("glGenTextures"))
					textures.add(nextName);
				if (args[1] instanceof int[])
					((int[]) args[1])[(Integer) args[2] + i] = nextName++;
				else
					((IntBuffer) args[1]).put(((IntBuffer) args[1]).position() + i, nextName++);
			}
		} else if (name.equals("glBindTexture")) {
			bound = (Integer) args[1];
		} else if (name.matches("glTexParameter[if]v") && (Integer) args[1] == GL11Ext.GL_TEXTURE_CROP_RECT_OES) {
			int[] crop = new int[4];
			for (int i = 0; i < 4; i++)
				crop[i] = (int) element(args[2], args.length > 3 ? (Integer) args[3] + i : ((Buffer) args[2]).position() + i);
			crops.put(bound, crop);
		} else if (name.startsWith("glDraw")) {
			draws.add(new Draw(name, bound, crops.get(bound), args.clone()));
		}
		Class<?> r = m.getReturnType();
		return r.isPrimitive() && r != void.class ? Array.get(Array.newInstance(r, 1), 0) : null;
	}
}
