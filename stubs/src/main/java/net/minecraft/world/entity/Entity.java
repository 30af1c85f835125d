// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.Entity (host stand-in, see README).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

	public enum RemovalReason {
		KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
	}

	private final EntityType<?> type;
	private int id = ENTITY_COUNTER.incrementAndGet();
	protected UUID f_19820_ = UUID.randomUUID();
	private Level level;
	private double x, y, z;
	public double f_19854_, f_19855_, f_19856_;
	private float yRot, xRot;
	public float f_19859_, f_19860_;
	private Vec3 deltaMovement = Vec3.f_82478_;
	private boolean onGround;
	public boolean f_19862_;
	public boolean f_19812_;
	public boolean f_19864_;
	public float f_19789_;
	public int f_19797_;
	protected final SynchedEntityData f_19804_;
	private RemovalReason removalReason;
	private CompoundTag persistentData;
	private Component customName;
	private int remainingFireTicks;
	private boolean noGravity;
	private boolean invulnerable;
	private Entity vehicle;
	private final List<Entity> passengers = new ArrayList<>();
	private EntityDimensions dimensions;
	private AABB bb;
	private Pose pose = Pose.STANDING;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		this.dimensions = type.m_20680_();
		this.f_19804_ = new SynchedEntityData(this);
		// Entity defines no synched data of its own here, so the first id a subclass defines is 0,
		// where the game's base entity entries come first.
		this.m_8097_();
		this.m_6034_(0.0D, 0.0D, 0.0D);
	}

	protected abstract void m_8097_();

	public EntityType<?> m_6095_() {
		return type;
	}

	public int m_19879_() {
		return id;
	}

	public void m_20234_(int id) {
		this.id = id;
	}

	public UUID m_20148_() {
		return f_19820_;
	}

	public Level m_9236_() {
		return level;
	}

	public void m_284535_(Level level) {
		this.level = level;
	}

	public MinecraftServer m_20194_() {
		return level == null ? null : level.m_7654_();
	}

	public DamageSources m_269291_() {
		return level.m_269111_();
	}

	public CompoundTag getPersistentData() {
		if (persistentData == null)
			persistentData = new CompoundTag();
		return persistentData;
	}

	public double m_20185_() {
		return x;
	}

	public double m_20186_() {
		return y;
	}

	public double m_20189_() {
		return z;
	}

	public int m_146904_() {
		return Mth.m_14107_(y);
	}

	public double m_20188_() {
		return y + m_20192_();
	}

	public float m_20192_() {
		return dimensions.f_20378_ * 0.85F;
	}

	public Vec3 m_146892_() {
		return new Vec3(x, m_20188_(), z);
	}

	public BlockPos m_20183_() {
		return BlockPos.m_274561_(x, y, z);
	}

	public void m_6034_(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.bb = dimensions.m_20393_(x, y, z);
	}

	public void m_6027_(double x, double y, double z) {
		m_7678_(x, y, z, yRot, xRot);
	}

	public void m_7678_(double x, double y, double z, float yaw, float pitch) {
		m_6034_(x, y, z);
		f_19854_ = x;
		f_19855_ = y;
		f_19856_ = z;
		m_146922_(yaw);
		m_146926_(pitch);
		f_19859_ = yRot;
		f_19860_ = xRot;
	}

	public void m_6021_(double x, double y, double z) {
		m_7678_(x, y, z, yRot, xRot);
	}

	public Entity m_5489_(ServerLevel dest) {
		if (dest == level)
			return this;
		// Only the persistent data and position reach the copy, which is added at once with no
		// teleporter step; the game carries the whole saved entity over.
		Entity copy = type.m_20615_(dest);
		if (copy == null)
			return null;
		copy.getPersistentData().m_128391_(getPersistentData());
		copy.m_7678_(x, y, z, yRot, xRot);
		m_142687_(RemovalReason.CHANGED_DIMENSION);
		dest.m_7967_(copy);
		return copy;
	}

	public float m_146908_() {
		return yRot;
	}

	public void m_146922_(float yaw) {
		if (Float.isFinite(yaw))
			this.yRot = yaw;
	}

	public float m_146909_() {
		return xRot;
	}

	public void m_146926_(float pitch) {
		if (Float.isFinite(pitch))
			this.xRot = Mth.m_14036_(pitch % 360.0F, -90.0F, 90.0F);
	}

	public float m_6080_() {
		return 0.0F;
	}

	public void m_5616_(float yaw) {
	}

	public void m_5618_(float yaw) {
	}

	public Direction m_6350_() {
		return Direction.m_122364_(yRot);
	}

	public Vec3 m_20252_(float partial) {
		return m_20171_(xRot, yRot);
	}

	public Vec3 m_20154_() {
		return m_20252_(1.0F);
	}

	protected final Vec3 m_20171_(float pitch, float yaw) {
		float p = pitch * ((float) Math.PI / 180F);
		float w = -yaw * ((float) Math.PI / 180F);
		float cw = (float) Math.cos(w), sw = (float) Math.sin(w);
		float cp = (float) Math.cos(p), sp = (float) Math.sin(p);
		return new Vec3(sw * cp, -sp, cw * cp);
	}

	public Vec3 m_20184_() {
		return deltaMovement;
	}

	public void m_20256_(Vec3 motion) {
		this.deltaMovement = motion;
	}

	public void m_20334_(double x, double y, double z) {
		m_20256_(new Vec3(x, y, z));
	}

	public void m_5997_(double x, double y, double z) {
		m_20256_(deltaMovement.m_82520_(x, y, z));
		this.f_19812_ = true;
	}

	public void m_7334_(Entity other) {
		double dx = other.x - x, dz = other.z - z;
		double d = Math.max(Math.abs(dx), Math.abs(dz));
		if (d >= 0.01D) {
			d = Math.sqrt(d);
			dx = dx / d * Math.min(1.0D, 1.0D / d) * 0.05D;
			dz = dz / d * Math.min(1.0D, 1.0D / d) * 0.05D;
			if (m_6094_())
				m_5997_(-dx, 0.0D, -dz);
			if (other.m_6094_())
				other.m_5997_(dx, 0.0D, dz);
		}
	}

	public boolean m_6094_() {
		return false;
	}

	public boolean m_20096_() {
		return onGround;
	}

	public void m_6853_(boolean onGround) {
		this.onGround = onGround;
	}

	public void m_20242_(boolean noGravity) {
		this.noGravity = noGravity;
	}

	protected boolean isSolidAt(BlockPos pos) {
		BlockState state = level.m_8055_(pos);
		return !state.m_60795_() && (state.m_60819_().m_76178_() || m_203441_(state.m_60819_())); // a fluid it can stand on bears it
	}

	// Applies delta movement with plain block checks and gravity (no physics engine)
	protected void moveByDelta() {
		Vec3 d = deltaMovement;
		if (onGround && !noGravity && !isSolidAt(BlockPos.m_274561_(x, y - 0.01D, z)))
			onGround = false;
		if (!noGravity && !onGround)
			d = new Vec3(d.f_82479_, d.f_82480_ - 0.08D, d.f_82481_);
		if (d.f_82479_ == 0 && d.f_82480_ == 0 && d.f_82481_ == 0)
			return;
		double nx = x + d.f_82479_, ny = y + d.f_82480_, nz = z + d.f_82481_;
		double h = Math.min(m_20206_(), 2.0F);
		if (d.f_82479_ != 0 || d.f_82481_ != 0) {
			// Blocks are tested in one column at the entity's centre, at feet and head height
			// (capped at 2), not across its box as the game's collisions do.
			f_19862_ = isSolidAt(BlockPos.m_274561_(nx, y + 0.01D, nz)) || isSolidAt(BlockPos.m_274561_(nx, y + Math.max(0.01D, h - 0.01D), nz));
			if (f_19862_) {
				nx = x;
				nz = z;
				d = new Vec3(0.0D, d.f_82480_, 0.0D);
			}
		}
		boolean ground = false;
		if (d.f_82480_ < 0) {
			for (int by = Mth.m_14107_(y - 0.001D); by >= Mth.m_14107_(ny); by--) {
				if (isSolidAt(new BlockPos(Mth.m_14107_(nx), by, Mth.m_14107_(nz)))) {
					ny = by + 1.0D;
					ground = true;
					break;
				}
			}
		} else if (d.f_82480_ > 0) {
			for (int by = Mth.m_14107_(y + h); by <= Mth.m_14107_(ny + h); by++) {
				if (isSolidAt(new BlockPos(Mth.m_14107_(nx), by, Mth.m_14107_(nz)))) {
					ny = Math.max(y, by - h);
					d = new Vec3(d.f_82479_, 0.0D, d.f_82481_);
					break;
				}
			}
		}
		if (ny < y)
			f_19789_ += (float) (y - ny);
		m_6034_(nx, ny, nz);
		onGround = ground;
		if (ground) {
			if (f_19789_ > 0.0F)
				m_142535_(f_19789_, 1.0F, m_269291_().m_268989_());
			f_19789_ = 0.0F;
			d = new Vec3(d.f_82479_ * 0.6D, 0.0D, d.f_82481_ * 0.6D);
		} else {
			d = new Vec3(d.f_82479_ * 0.91D, d.f_82480_ * 0.98D, d.f_82481_ * 0.91D);
		}
		if (Math.abs(d.f_82479_) < 0.003D && Math.abs(d.f_82481_) < 0.003D && Math.abs(d.f_82480_) < 0.003D)
			d = Vec3.f_82478_;
		deltaMovement = d;
	}

	public boolean m_142535_(float distance, float multiplier, DamageSource source) {
		return false;
	}

	public AABB m_20191_() {
		return bb;
	}

	public EntityDimensions m_6972_(Pose pose) {
		return type.m_20680_();
	}

	public void m_6210_() {
		this.dimensions = m_6972_(pose);
		this.bb = dimensions.m_20393_(x, y, z);
	}

	public void m_20124_(Pose pose) {
		this.pose = pose;
		m_6210_();
	}

	public float m_20205_() {
		return dimensions.f_20377_;
	}

	public float m_20206_() {
		return dimensions.f_20378_;
	}

	public double m_20280_(Entity other) {
		return m_20275_(other.x, other.y, other.z);
	}

	public float m_20270_(Entity other) {
		return (float) Math.sqrt(m_20280_(other));
	}

	public double m_20275_(double x, double y, double z) {
		double dx = this.x - x, dy = this.y - y, dz = this.z - z;
		return dx * dx + dy * dy + dz * dz;
	}

	public boolean m_20069_() {
		return level.m_6425_(m_20183_()).m_205070_(FluidTags.f_13131_);
	}

	public boolean m_203441_(FluidState fluid) {
		return false;
	}

	public boolean m_6084_() {
		return !m_213877_();
	}

	public boolean m_213877_() {
		return removalReason != null;
	}

	public void m_142687_(RemovalReason reason) {
		if (removalReason == null)
			removalReason = reason;
		// The entity leaves its vehicle for every reason here; the game does so only for reasons
		// that destroy it, such as killed or discarded.
		m_8127_();
		for (Entity p : new ArrayList<>(passengers))
			p.m_8127_();
	}

	public void m_146912_() {
		removalReason = null;
	}

	public void m_146870_() {
		m_142687_(RemovalReason.DISCARDED);
	}

	public void m_6074_() {
		m_142687_(RemovalReason.KILLED);
	}

	public void m_8119_() {
		m_6075_();
	}

	public void m_6075_() {
		f_19854_ = x;
		f_19855_ = y;
		f_19856_ = z;
		f_19859_ = yRot;
		f_19860_ = xRot;
		f_19797_++;
		if (remainingFireTicks > 0) {
			remainingFireTicks = m_5825_() ? Math.max(0, remainingFireTicks - 4) : remainingFireTicks - 1;
			if (!m_5825_() && remainingFireTicks % 20 == 0 && !level.m_5776_())
				m_6469_(m_269291_().m_269549_(), 1.0F);
		}
		if (y < level.m_141937_() - 64)
			m_6088_();
	}

	protected void m_6088_() {
		m_146870_();
	}

	public boolean m_6469_(DamageSource source, float amount) {
		if (!m_6673_(source))
			f_19864_ = true;
		return false;
	}

	public boolean m_6673_(DamageSource source) {
		// One damage type bypasses invulnerability here, where the game checks a tag; fire
		// immunity and creative players are not considered.
		return m_213877_() || invulnerable && !source.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_286979_);
	}

	public void m_20331_(boolean invulnerable) {
		this.invulnerable = invulnerable;
	}

	public boolean m_5833_() {
		return false;
	}

	public void m_20254_(int seconds) {
		// The game lowers this for living entities with fire protection; here seconds*20 always
		// applies.
		if (seconds * 20 > remainingFireTicks)
			remainingFireTicks = seconds * 20;
	}

	public void m_20095_() {
		remainingFireTicks = 0;
	}

	public boolean m_5825_() {
		return type.m_20672_();
	}

	public void m_8038_(ServerLevel level, LightningBolt bolt) {
		if (!m_5825_() && remainingFireTicks <= 0)
			m_20254_(8);
		m_6469_(m_269291_().m_269548_(), 5.0F);
	}

	public void m_5496_(SoundEvent sound, float volume, float pitch) {
		level.m_6263_(null, x, y, z, sound, m_5720_(), volume, pitch);
	}

	public SoundSource m_5720_() {
		return SoundSource.NEUTRAL;
	}

	public void m_7355_(BlockPos pos, BlockState state) {
	}

	public Packet<ClientGamePacketListener> m_5654_() {
		return null;
	}

	public Component m_7755_() {
		return customName != null ? customName : Component.m_237115_(type.m_20675_());
	}

	public Component m_5446_() {
		return m_7755_();
	}

	public void m_213846_(Component message) {
	}

	public boolean m_20159_() {
		return vehicle != null;
	}

	public boolean m_20329_(Entity vehicle) {
		return m_7998_(vehicle, false);
	}

	public boolean m_7998_(Entity vehicle, boolean force) {
		// Any vehicle other than itself or the current one is accepted and force is ignored; the
		// game's rules on who may ride what are absent.
		if (vehicle == this || vehicle == this.vehicle)
			return false;
		m_8127_();
		this.vehicle = vehicle;
		vehicle.passengers.add(this);
		return true;
	}

	public void m_8127_() {
		if (vehicle != null) {
			vehicle.passengers.remove(this);
			vehicle = null;
		}
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + m_7755_().getString() + " id=" + id + String.format(" %.1f,%.1f,%.1f]", x, y, z);
	}
}
