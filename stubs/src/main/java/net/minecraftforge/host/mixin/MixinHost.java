// Stand-in host: boots the real Mixin library with the host's service and runs the game through MixinClassLoader.
package net.minecraftforge.host.mixin;

import java.lang.reflect.Method;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinHost {
	public static final String CONFIG = "the_windowsjson.mixins.json";
	private static MixinClassLoader loader;

	private MixinHost() {
	}

	public static synchronized MixinClassLoader loader() {
		if (loader == null) {
			ClassLoader parent = MixinHost.class.getClassLoader();
			MixinBootstrap.init();
			Mixins.addConfiguration(CONFIG);
			gotoPhase(MixinEnvironment.Phase.INIT);
			gotoPhase(MixinEnvironment.Phase.DEFAULT);
			IMixinTransformer transformer = HostMixinService.transformer();
			if (transformer == null)
				throw new IllegalStateException("Mixin did not offer a transformer to " + HostMixinService.class.getName());
			loader = new MixinClassLoader(parent, transformer);
			HostMixinService.loader = loader;
		}
		return loader;
	}

	public static Class<?> load(String name) throws ClassNotFoundException {
		return Class.forName(name, true, loader());
	}

	public static void launch(String mainClass, String[] args) throws Throwable {
		MixinClassLoader cl = loader();
		Thread.currentThread().setContextClassLoader(cl);
		Method main = Class.forName(mainClass, true, cl).getMethod("main", String[].class);
		try {
			main.invoke(null, (Object) args);
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw e.getCause();
		}
	}

	public static void main(String[] args) throws Throwable {
		if (args.length == 0) {
			System.err.println("usage: MixinHost <main class> [args...]");
			return;
		}
		launch(args[0], java.util.Arrays.copyOfRange(args, 1, args.length));
	}

	private static void gotoPhase(MixinEnvironment.Phase phase) {
		try {
			Method m = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
			m.setAccessible(true);
			m.invoke(null, phase);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot move Mixin to phase " + phase, e);
		}
	}
}
