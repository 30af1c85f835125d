/*
 * A stationary watcher mob: each server tick it stops any movement, clears its sideways motion and
 * turns to face the nearest player found within WATCH_DISTANCE. It has no goals. Two overrides,
 * one returning false and one with an empty body, drop behaviour the superclass would otherwise
 * supply.
 */
package net.mcreator.thewindowsjson.entity;

import java.util.Comparator;
import java.util.List;

import net.mcreator.thewindowsjson.init.TheWindowsjsonModEntities;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

public class SmileEntity extends Monster {
	private static final double WATCH_DISTANCE = 64.0D;

	public SmileEntity(PlayMessages.SpawnEntity packet, Level world) {
		// Ignores the packet contents and builds the entity from the registered SMILE type.
		this(TheWindowsjsonModEntities.SMILE.get(), world);
	}

	public SmileEntity(EntityType<SmileEntity> type, Level world) {
		super(type, world);
		f_21364_ = 0;
		m_21557_(false);
		m_21530_();
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public boolean m_6094_() {
		return false;
	}

	@Override
	protected void m_7324_(Entity entityIn) {
	}

	// Smile never walks: it stands where it spawned and stares at the nearest player
	@Override
	public void m_8119_() {
		super.m_8119_();
		if (this.m_9236_().m_5776_() || !this.m_6084_())
			return;
		this.m_21573_().m_26573_();
		// Keeps only the middle component of m_20184_ and zeroes the other two, so any sideways
		// motion is dropped every tick.
		this.m_20334_(0, this.m_20184_().f_82480_, 0);
		// The nearest player is looked up again every tick and stored even when null, so the
		// target clears as soon as nobody is found.
		LivingEntity target = findNearestPlayer();
		this.m_6710_(target);
		if (target != null)
			this.m_21563_().m_24960_(target, 30.0F, 30.0F);
	}

	private LivingEntity findNearestPlayer() {
		// Unlike the ERRORENTITYEntity search, this predicate has no m_213877_ check; the closest
		// match by m_20280_ wins, and none gives null.
		List<ServerPlayer> players = this.m_9236_().m_6443_(ServerPlayer.class, this.m_20191_().m_82400_(WATCH_DISTANCE),
				player -> player.m_6084_() && !player.m_5833_());
		return players.stream().min(Comparator.comparingDouble(this::m_20280_)).orElse(null);
	}


	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Each m_22268_ call sets one attribute on the base builder and returns the builder for
		// the next call.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0D);
		builder = builder.m_22268_(Attributes.f_22276_, 100D);
		builder = builder.m_22268_(Attributes.f_22284_, 0D);
		builder = builder.m_22268_(Attributes.f_22281_, 0D);
		builder = builder.m_22268_(Attributes.f_22277_, 64D);
		builder = builder.m_22268_(Attributes.f_22278_, 1D);
		return builder;
	}
}
