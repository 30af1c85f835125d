// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.EntityType (host stand-in, see README).
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
	public static final EntityType<LightningBolt> f_20465_ = vanilla("lightning_bolt", LightningBolt::new, 0.0F, 0.0F, true);
	public static final EntityType<FallingBlockEntity> f_20450_ = vanilla("falling_block", FallingBlockEntity::new, 0.98F, 0.98F, false);
	public static final EntityType<ItemEntity> f_20461_ = vanilla("item", ItemEntity::new, 0.25F, 0.25F, false);
	public static final EntityType<Zombie> f_20501_ = vanilla("zombie", Zombie::new, 0.6F, 1.95F, false);
	public static final EntityType<Skeleton> f_20524_ = vanilla("skeleton", Skeleton::new, 0.6F, 1.99F, false);
	public static final EntityType<Creeper> f_20558_ = vanilla("creeper", Creeper::new, 0.6F, 1.7F, false);
	public static final EntityType<Spider> f_20479_ = vanilla("spider", Spider::new, 1.4F, 0.9F, false);
	public static final EntityType<Cow> f_20557_ = vanilla("cow", Cow::new, 0.9F, 1.4F, false);
	public static final EntityType<Pig> f_20510_ = vanilla("pig", Pig::new, 0.9F, 0.9F, false);
	public static final EntityType<Sheep> f_20520_ = vanilla("sheep", Sheep::new, 0.9F, 1.3F, false);
	public static final EntityType<Chicken> f_20555_ = vanilla("chicken", Chicken::new, 0.4F, 0.7F, false);
	public static final EntityType<Wolf> f_20499_ = vanilla("wolf", Wolf::new, 0.6F, 0.85F, false);
	public static final EntityType<Villager> f_20492_ = vanilla("villager", Villager::new, 0.6F, 1.95F, false);
	public static final EntityType<net.minecraft.world.entity.player.Player> f_20532_ = vanilla("player", null, 0.6F, 1.8F, false);

	public interface EntityFactory<T extends Entity> {
		T m_20721_(EntityType<T> type, Level level);
	}

	private final EntityFactory<T> factory;
	private final EntityDimensions dimensions;
	private final boolean fireImmune;
	private final String id;

	private EntityType(EntityFactory<T> factory, EntityDimensions dimensions, boolean fireImmune, String id) {
		this.factory = factory;
		this.dimensions = dimensions;
		this.fireImmune = fireImmune;
		this.id = id;
	}

	private static <T extends Entity> EntityType<T> vanilla(String id, EntityFactory<T> factory, float w, float h, boolean fireImmune) {
		Builder<T> b = Builder.m_20704_(factory, MobCategory.MISC).m_20699_(w, h);
		if (fireImmune)
			b.m_20719_();
		EntityType<T> type = b.m_20712_(id);
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(id), type);
		return type;
	}

	public T m_20615_(Level level) {
		return factory == null ? null : factory.m_20721_(this, level);
	}

	public EntityDimensions m_20680_() {
		return dimensions;
	}

	public boolean m_20672_() {
		return fireImmune;
	}

	public String m_20675_() {
		ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
		return key == null ? "entity." + id : "entity." + key.m_135827_() + "." + key.m_135815_();
	}

	@Override
	public String toString() {
		return m_20675_();
	}

	public static class Builder<T extends Entity> {
		private final EntityFactory<T> factory;
		private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);
		private boolean fireImmune;

		private Builder(EntityFactory<T> factory) {
			this.factory = factory;
		}

		/**
		 * Ignores the category, which the game's builder stores and the built type then reports.
		 */
		public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
			return new Builder<>(factory);
		}

		public Builder<T> m_20699_(float width, float height) {
			this.dimensions = EntityDimensions.m_20395_(width, height);
			return this;
		}

		public Builder<T> m_20719_() {
			this.fireImmune = true;
			return this;
		}

		/**
		 * Ignores the value, unlike Forge's builder, which keeps it for the built type; the next
		 * three setters likewise ignore theirs.
		 */
		public Builder<T> setShouldReceiveVelocityUpdates(boolean value) {
			return this;
		}

		public Builder<T> setTrackingRange(int range) {
			return this;
		}

		public Builder<T> setUpdateInterval(int interval) {
			return this;
		}

		public Builder<T> setCustomClientFactory(BiFunction<PlayMessages.SpawnEntity, Level, T> factory) {
			return this;
		}

		public EntityType<T> m_20712_(String id) {
			return new EntityType<>(factory, dimensions, fireImmune, id);
		}
	}
}
