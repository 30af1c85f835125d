// Stand-in for Minecraft 1.20.1's net.minecraft.network.syncher.SynchedEntityData (host stand-in, see README).
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
	private static final Map<Class<?>, Integer> ID_BY_CLASS = new HashMap<>();

	private final Entity entity;
	private final Map<Integer, Object> values = new HashMap<>();

	public SynchedEntityData(Entity entity) {
		this.entity = entity;
	}

	public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
		int id;
		if (ID_BY_CLASS.containsKey(clazz)) {
			id = ID_BY_CLASS.get(clazz) + 1;
		} else {
			int parent = -1;
			for (Class<?> c = clazz.getSuperclass(); c != null; c = c.getSuperclass()) {
				if (ID_BY_CLASS.containsKey(c)) {
					parent = ID_BY_CLASS.get(c);
					break;
				}
			}
			id = parent + 1;
		}
		ID_BY_CLASS.put(clazz, id);
		return serializer.m_135021_(id);
	}

	public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
		if (values.containsKey(key.m_135015_()))
			throw new IllegalArgumentException("Duplicate id value for " + key.m_135015_() + "!");
		values.put(key.m_135015_(), value);
	}

	@SuppressWarnings("unchecked")
	public <T> T m_135370_(EntityDataAccessor<T> key) {
		if (!values.containsKey(key.m_135015_()))
			throw new IllegalArgumentException("Unknown data id " + key.m_135015_() + " for " + entity);
		return (T) values.get(key.m_135015_());
	}

	public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
		if (!values.containsKey(key.m_135015_()))
			throw new IllegalArgumentException("Unknown data id " + key.m_135015_() + " for " + entity);
		// A changed value is only stored; the game also marks it dirty and calls the entity's
		// update hook.
		if (!java.util.Objects.equals(values.get(key.m_135015_()), value)) {
			values.put(key.m_135015_(), value);
		}
	}
}
