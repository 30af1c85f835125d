// Stand-in host: finds the mod by META-INF/mods.toml and its @Mod class, constructs it and fires the loading events.
package net.minecraftforge.host;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
	public static final String MODS_TOML = "META-INF/mods.toml";
	private static final String MOD_DESC = "Lnet/minecraftforge/fml/common/Mod;";
	private static final String SUBSCRIBER_DESC = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
	/**
	 * Only a modId line in this form is read; the first match in the file is taken.
	 */
	private static final Pattern MOD_ID = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"");

	public record Subscriber(String className, String modid, String bus, List<String> dists) {
	}

	public final String modId;
	public final Dist dist;
	public final Object modInstance;
	public final IEventBus modBus;
	public final List<Class<?>> subscribed = new ArrayList<>();
	public final Map<ResourceKey<CreativeModeTab>, BuildCreativeModeTabContentsEvent> tabContents = new LinkedHashMap<>();

	private ModLoader(String modId, Dist dist, Object modInstance, IEventBus modBus) {
		this.modId = modId;
		this.dist = dist;
		this.modInstance = modInstance;
		this.modBus = modBus;
	}

	private static ModLoader loaded; // the game loads its mods once a process: a later server, or client, joins them

	public static ModLoader load(Dist dist, ClientSide client) {
		if (loaded != null) {
			if (client != null && loaded.dist == Dist.CLIENT)
				client.registerClient(loaded.modBus);
			return loaded;
		}
		FMLEnvironment.dist = dist;
		ClassLoader cl = ModLoader.class.getClassLoader();
		try {
			Enumeration<URL> tomls = cl.getResources(MODS_TOML);
			if (!tomls.hasMoreElements())
				throw new IllegalStateException("No " + MODS_TOML + " on the classpath");
			// Only the first mods.toml on the class path and its first modId are used, unlike
			// Forge, which loads every mod it finds.
			URL toml = tomls.nextElement();
			Matcher m = MOD_ID.matcher(new String(toml.openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
			if (!m.find())
				throw new IllegalStateException(MODS_TOML + " names no modId");
			String modId = m.group(1);
			Path root = ModResources.root(toml, MODS_TOML);
			String modClass = null;
			List<Subscriber> subscribers = new ArrayList<>();
			for (Path classRoot : classRoots(root, cl)) {
				modClass = scan(classRoot, modId, subscribers, modClass);
				if (modClass != null)
					break;
			}
			if (modClass == null)
				throw new IllegalStateException("No class annotated @Mod(\"" + modId + "\") found");
			FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modId);
			FMLJavaModLoadingContext.setCurrent(context);
			Object instance = Class.forName(modClass, true, cl).getConstructor().newInstance();
			ModLoader loader = new ModLoader(modId, dist, instance, context.getModEventBus());
			for (Subscriber s : subscribers) {
				// An empty modid or empty value list on @EventBusSubscriber lets the class
				// through. Otherwise it must name this mod and the current side's Dist name.
				if (!s.modid().isEmpty() && !s.modid().equals(modId))
					continue;
				if (!s.dists().isEmpty() && !s.dists().contains(dist.name()))
					continue;
				Class<?> cls = Class.forName(s.className(), false, cl);
				(s.bus().equals("MOD") ? loader.modBus : MinecraftForge.EVENT_BUS).register(cls);
				loader.subscribed.add(cls);
			}
			loader.fireLoadingEvents(client);
			return loaded = loader;
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException("Mod loading failed", e);
		}
	}

	private static List<Path> classRoots(Path resourceRoot, ClassLoader cl) {
		List<Path> roots = new ArrayList<>();
		roots.add(resourceRoot);
		for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator)) {
			Path p = Path.of(entry).toAbsolutePath();
			if (Files.isDirectory(p) && !p.equals(resourceRoot.toAbsolutePath()))
				roots.add(p);
		}
		return roots;
	}

	private static String scan(Path root, String modId, List<Subscriber> out, String found) throws Exception {
		String[] mod = { found };
		try (Stream<Path> files = Files.walk(root)) {
			for (Path f : (Iterable<Path>) files::iterator) {
				String rel = root.relativize(f).toString().replace('\\', '/');
				if (!rel.endsWith(".class") || rel.startsWith("net/minecraft/") || rel.startsWith("net/minecraftforge/")
						|| rel.startsWith("com/mojang/") || rel.startsWith("software/bernie/"))
					continue;
				String className = rel.substring(0, rel.length() - 6).replace('/', '.');
				new ClassReader(Files.readAllBytes(f)).accept(new ClassVisitor(Opcodes.ASM9) {
					@Override
					public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
						if (desc.equals(MOD_DESC))
							return new AnnotationVisitor(Opcodes.ASM9) {
								@Override
								public void visit(String name, Object value) {
									if ("value".equals(name) && modId.equals(value))
										mod[0] = className;
								}
							};
						if (!desc.equals(SUBSCRIBER_DESC))
							return null;
						String[] modid = { "" };
						String[] bus = { "FORGE" };
						List<String> dists = new ArrayList<>();
						return new AnnotationVisitor(Opcodes.ASM9) {
							@Override
							public void visit(String name, Object value) {
								if ("modid".equals(name))
									modid[0] = (String) value;
							}

							@Override
							public void visitEnum(String name, String d, String value) {
								if ("bus".equals(name))
									bus[0] = value;
							}

							@Override
							public AnnotationVisitor visitArray(String name) {
								return new AnnotationVisitor(Opcodes.ASM9) {
									@Override
									public void visitEnum(String n, String d, String value) {
										dists.add(value);
									}
								};
							}

							@Override
							public void visitEnd() {
								out.add(new Subscriber(className, modid[0], bus[0], dists));
							}
						};
					}
				}, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
			}
		}
		return mod[0];
	}

	private void fireLoadingEvents(ClientSide client) throws IllegalAccessException {
		// The registry values are copied first, so handlers that add registries while the loop
		// runs do not disturb it.
		for (ForgeRegistry<?> registry : new ArrayList<>(ForgeRegistries.all().values()))
			modBus.post(new RegisterEvent(registry));
		modBus.post(new FMLCommonSetupEvent());
		modBus.post(new EntityAttributeCreationEvent(ForgeHooks.getAttributesView()));
		// One contents event is posted at load for each static ResourceKey field of
		// CreativeModeTabs, and kept in tabContents. Forge instead fires it when a tab builds its
		// contents, and for mod tabs too.
		for (Field f : CreativeModeTabs.class.getDeclaredFields()) {
			if (!Modifier.isStatic(f.getModifiers()) || f.getType() != ResourceKey.class)
				continue;
			f.setAccessible(true);
			@SuppressWarnings("unchecked")
			ResourceKey<CreativeModeTab> key = (ResourceKey<CreativeModeTab>) f.get(null);
			BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(key);
			modBus.post(event);
			tabContents.put(key, event);
		}
		if (dist == Dist.CLIENT && client != null)
			client.registerClient(modBus);
	}
}
