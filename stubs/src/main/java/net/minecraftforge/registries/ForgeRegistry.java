// Stand-in for Forge 47's net.minecraftforge.registries.ForgeRegistry (host stand-in, see README).
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
	private final ResourceLocation name;
	private final String vanillaHolder;
	private final Map<ResourceLocation, V> byKey = new LinkedHashMap<>();
	private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();
	private boolean vanillaLoaded;

	ForgeRegistry(String name, String vanillaHolder) {
		this.name = new ResourceLocation("minecraft", name);
		this.vanillaHolder = vanillaHolder;
	}

	private void loadVanilla() {
		if (vanillaLoaded || vanillaHolder == null)
			return;
		vanillaLoaded = true;
		try {
			Class.forName(vanillaHolder, true, ForgeRegistry.class.getClassLoader());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException("Vanilla holder missing for " + name + ": " + vanillaHolder, e);
		}
	}

	@Override
	public ResourceLocation getRegistryName() {
		return name;
	}

	@Override
	public void register(String key, V value) {
		// A key without a colon gets the minecraft namespace here, whereas Forge prefixes the
		// active mod's namespace.
		register(new ResourceLocation(key), value);
	}

	@Override
	public synchronized void register(ResourceLocation key, V value) {
		if (byKey.containsKey(key))
			throw new IllegalStateException("Duplicate registration " + key + " in " + name);
		byKey.put(key, value);
		keys.put(value, key);
	}

	@Override
	public boolean containsKey(ResourceLocation key) {
		loadVanilla();
		return byKey.containsKey(key);
	}

	@Override
	public boolean containsValue(V value) {
		loadVanilla();
		return keys.containsKey(value);
	}

	@Override
	public V getValue(ResourceLocation key) {
		loadVanilla();
		return byKey.get(key);
	}

	@Override
	public ResourceLocation getKey(V value) {
		loadVanilla();
		return keys.get(value);
	}

	@Override
	public Set<ResourceLocation> getKeys() {
		loadVanilla();
		return Collections.unmodifiableSet(byKey.keySet());
	}

	@Override
	public Collection<V> getValues() {
		loadVanilla();
		return Collections.unmodifiableCollection(byKey.values());
	}

	@Override
	public Iterator<V> iterator() {
		return getValues().iterator();
	}

	@Override
	public String toString() {
		return "Registry[" + name + ", " + byKey.size() + " entries]";
	}
}
