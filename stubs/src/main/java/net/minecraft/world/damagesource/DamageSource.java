// Stand-in for Minecraft 1.20.1's net.minecraft.world.damagesource.DamageSource (host stand-in, see README).
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
	private final ResourceKey<DamageType> key;
	private final DamageType type;
	private final Entity causingEntity;
	private final Entity directEntity;

	public DamageSource(ResourceKey<DamageType> key, Entity directEntity, Entity causingEntity) {
		this.key = key;
		// The message id is the key's path here, e.g. on_fire, where the game's type gives onFire.
		this.type = new DamageType(key.m_135782_().m_135815_());
		this.directEntity = directEntity;
		this.causingEntity = causingEntity;
	}

	public DamageSource(ResourceKey<DamageType> key, Entity entity) {
		this(key, entity, entity);
	}

	public DamageSource(ResourceKey<DamageType> key) {
		this(key, null, null);
	}

	public boolean m_276093_(ResourceKey<DamageType> other) {
		return key.equals(other);
	}

	public String m_19385_() {
		return type.f_268677_();
	}

	public Entity m_7639_() {
		return causingEntity;
	}

	public Entity m_7640_() {
		return directEntity;
	}

	@Override
	public String toString() {
		return "DamageSource (" + m_19385_() + ")";
	}
}
