// Stand-in host: boots the real Mixin library with the host's service and runs the game through MixinClassLoader.
package net.minecraftforge.host.mixin;

import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.Manifest;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

import net.minecraftforge.host.ModLoader;
import net.minecraftforge.host.ModResources;

public final class MixinHost {
	private static MixinClassLoader loader;

	private MixinHost() {
	}

	public static synchronized MixinClassLoader loader() {
		if (loader == null) {
			ClassLoader parent = MixinHost.class.getClassLoader();
			MixinBootstrap.init();
			configs(parent).forEach(Mixins::addConfiguration);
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

	// as Forge does: the mixin configs that each mod file's manifest names
	private static List<String> configs(ClassLoader cl) {
		List<String> out = new ArrayList<>();
		try {
			for (URL toml : Collections.list(cl.getResources(ModLoader.MODS_TOML))) {
				Path manifest = ModResources.root(toml, ModLoader.MODS_TOML).resolve("META-INF/MANIFEST.MF");
				if (Files.exists(manifest))
					try (var in = Files.newInputStream(manifest)) {
						String names = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
						for (String name : names == null ? new String[0] : names.split(","))
							out.add(name.strip());
					}
			}
		} catch (Exception e) {
			throw new IllegalStateException("cannot read the mods' manifests", e);
		}
		return out;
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
