// Stand-in host: class loader that defines host and mod classes itself, each passed through Mixin's transformer.
package net.minecraftforge.host.mixin;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class MixinClassLoader extends ClassLoader {
	private static final String[] OWN = {"net.minecraft.", "com.mojang.", "net.minecraftforge.", "software.bernie.", "net.mcreator."};

	static {
		registerAsParallelCapable();
	}

	private final IMixinTransformer transformer;
	final Set<String> invalid = new HashSet<>();

	public MixinClassLoader(ClassLoader parent, IMixinTransformer transformer) {
		super("mixin", parent);
		this.transformer = transformer;
	}

	public static boolean isOwn(String name) {
		if (name.startsWith("net.minecraftforge.host.mixin."))
			return false;
		for (String p : OWN)
			if (name.startsWith(p))
				return true;
		return false;
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (!isOwn(name))
			return super.loadClass(name, resolve);
		synchronized (getClassLoadingLock(name)) {
			Class<?> c = findLoadedClass(name);
			if (c == null)
				c = findClass(name);
			if (resolve)
				resolveClass(c);
			return c;
		}
	}

	@Override
	protected Class<?> findClass(String name) throws ClassNotFoundException {
		if (invalid.contains(name))
			throw new ClassNotFoundException(name + " was marked invalid by Mixin");
		byte[] bytes = readClass(getParent(), name);
		if (bytes == null)
			bytes = transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), name);
		else
			bytes = transformer.transformClassBytes(name, name, bytes);
		if (bytes == null)
			throw new ClassNotFoundException(name);
		return defineClass(name, bytes, 0, bytes.length);
	}

	boolean isLoaded(String name) {
		return findLoadedClass(name) != null;
	}

	static byte[] readClass(ClassLoader from, String name) throws ClassNotFoundException {
		try (InputStream in = from.getResourceAsStream(name.replace('.', '/') + ".class")) {
			return in == null ? null : in.readAllBytes();
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
	}
}
