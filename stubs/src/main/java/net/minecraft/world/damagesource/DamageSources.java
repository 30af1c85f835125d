// Stand-in for Minecraft 1.20.1's net.minecraft.world.damagesource.DamageSources (host stand-in, see README).
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
	private static final ResourceKey<DamageType> GENERIC = DamageTypes.key("generic");
	private static final ResourceKey<DamageType> MOB_ATTACK = DamageTypes.key("mob_attack");
	private static final ResourceKey<DamageType> PLAYER_ATTACK = DamageTypes.key("player_attack");
	private static final ResourceKey<DamageType> LIGHTNING_BOLT = DamageTypes.key("lightning_bolt");
	private static final ResourceKey<DamageType> ON_FIRE = DamageTypes.key("on_fire");
	private static final ResourceKey<DamageType> MAGIC = DamageTypes.key("magic");
	private static final ResourceKey<DamageType> EXPLOSION = DamageTypes.key("explosion");
	private static final ResourceKey<DamageType> FALL = DamageTypes.key("fall");
	private static final ResourceKey<DamageType> FALLING_ANVIL = DamageTypes.key("falling_anvil");

	public DamageSource m_269341_() {
		return new DamageSource(GENERIC);
	}

	public DamageSource m_269264_() {
		return new DamageSource(DamageTypes.f_286979_);
	}

	public DamageSource m_269333_(LivingEntity mob) {
		return new DamageSource(MOB_ATTACK, mob);
	}

	public DamageSource m_269075_(Player player) {
		return new DamageSource(PLAYER_ATTACK, player);
	}

	public DamageSource m_269548_() {
		return new DamageSource(LIGHTNING_BOLT);
	}

	public DamageSource m_269549_() {
		return new DamageSource(ON_FIRE);
	}

	public DamageSource m_268989_() {
		return new DamageSource(FALL);
	}

	public DamageSource m_269425_() {
		return new DamageSource(MAGIC);
	}

	public DamageSource m_269093_(net.minecraft.world.level.Explosion explosion) {
		// Always the plain explosion type with one entity as both sources; the game separates
		// direct and causing entity and picks another type when both exist.
		Entity source = explosion == null ? null : explosion.m_253049_();
		return new DamageSource(EXPLOSION, source, source);
	}

	public DamageSource m_269280_(Entity anvil) {
		return new DamageSource(FALLING_ANVIL, anvil);
	}
}
