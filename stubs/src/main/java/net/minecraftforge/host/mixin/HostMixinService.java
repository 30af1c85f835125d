// Stand-in host: Mixin service of the stand-in host (class bytes from the class path, side CLIENT, no other transformers).
package net.minecraftforge.host.mixin;

import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.IMixinService;
import org.spongepowered.asm.service.ITransformer;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.mojang.LoggerAdapterLog4j2;
import org.spongepowered.asm.util.ReEntranceLock;

public class HostMixinService implements IMixinService, IClassProvider, IClassBytecodeProvider, ITransformerProvider, IClassTracker {
	/**
	 * The side is a mutable static. It defaults to CLIENT whatever the real dist is.
	 */
	public static String side = "CLIENT";
	static volatile MixinClassLoader loader;
	private static IMixinTransformerFactory factory;
	private static IMixinTransformer transformer;
	private final ReEntranceLock lock = new ReEntranceLock(1);
	private final Map<String, ILogger> loggers = new ConcurrentHashMap<>();
	private final IContainerHandle container = new ContainerHandleVirtual("stand-in host");

	/**
	 * The transformer is made lazily, and only after Mixin has offered its factory through offer.
	 * Before that this gives null.
	 */
	static synchronized IMixinTransformer transformer() {
		if (transformer == null && factory != null)
			transformer = factory.createTransformer();
		return transformer;
	}

	private ClassLoader parent() {
		return HostMixinService.class.getClassLoader();
	}

	public String getName() {
		return "StandInHost";
	}

	public boolean isValid() {
		return true;
	}

	public void prepare() {
	}

	public MixinEnvironment.Phase getInitialPhase() {
		return MixinEnvironment.Phase.PREINIT;
	}

	public void offer(IMixinInternal internal) {
		if (internal instanceof IMixinTransformerFactory f)
			factory = f;
	}

	public void init() {
	}

	public void beginPhase() {
	}

	public void checkEnv(Object bootSource) {
	}

	public ReEntranceLock getReEntranceLock() {
		return lock;
	}

	public IClassProvider getClassProvider() {
		return this;
	}

	public IClassBytecodeProvider getBytecodeProvider() {
		return this;
	}

	public ITransformerProvider getTransformerProvider() {
		return this;
	}

	public IClassTracker getClassTracker() {
		return this;
	}

	public IMixinAuditTrail getAuditTrail() {
		return null;
	}

	public Collection<String> getPlatformAgents() {
		return List.of();
	}

	public IContainerHandle getPrimaryContainer() {
		return container;
	}

	public Collection<IContainerHandle> getMixinContainers() {
		return List.of();
	}

	public InputStream getResourceAsStream(String name) {
		return parent().getResourceAsStream(name);
	}

	public String getSideName() {
		return side;
	}

	public MixinEnvironment.CompatibilityLevel getMinCompatibilityLevel() {
		return MixinEnvironment.CompatibilityLevel.JAVA_8;
	}

	public MixinEnvironment.CompatibilityLevel getMaxCompatibilityLevel() {
		return MixinEnvironment.CompatibilityLevel.JAVA_22;
	}

	public ILogger getLogger(String name) {
		return loggers.computeIfAbsent(name, LoggerAdapterLog4j2::new);
	}

	public URL[] getClassPath() {
		// The class path is reported as empty, and no transformers or exclusions are kept here.
		return new URL[0];
	}

	public Class<?> findClass(String name) throws ClassNotFoundException {
		return findClass(name, true);
	}

	public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
		// Classes load through the MixinClassLoader once one is set, and through this class's own
		// loader until then.
		ClassLoader cl = loader != null ? loader : parent();
		return Class.forName(name, initialize, cl);
	}

	public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
		return Class.forName(name, initialize, parent());
	}

	public ClassNode getClassNode(String name) throws ClassNotFoundException {
		return getClassNode(name, true, 0);
	}

	public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException {
		return getClassNode(name, runTransformers, 0);
	}

	/**
	 * The runTransformers argument is ignored: the node is always built from the untransformed
	 * bytes found through the parent loader.
	 */
	public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException {
		String dotted = name.replace('/', '.');
		byte[] bytes = MixinClassLoader.readClass(parent(), dotted);
		if (bytes == null)
			throw new ClassNotFoundException(dotted);
		ClassNode node = new ClassNode();
		new ClassReader(bytes).accept(node, readerFlags);
		return node;
	}

	public Collection<ITransformer> getTransformers() {
		return List.of();
	}

	public Collection<ITransformer> getDelegatedTransformers() {
		return List.of();
	}

	public void addTransformerExclusion(String name) {
	}

	public void registerInvalidClass(String name) {
		if (loader != null)
			loader.invalid.add(name);
	}

	public boolean isClassLoaded(String name) {
		return loader != null && loader.isLoaded(name.replace('/', '.'));
	}

	public String getClassRestrictions(String name) {
		return "";
	}
}
