// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.Level (host stand-in, see README).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements LevelAccessor {
	public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));

	public record SoundPlayed(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
	}

	public record ParticleAdded(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz, int count, double speed) {
	}

	public record BlockChange(BlockPos pos, BlockState from, BlockState to) {
	}

	public final boolean f_46443_;
	public final RandomSource f_46441_ = RandomSource.m_216327_();
	private final ResourceKey<Level> dimension;
	protected final Level shared;
	private final Map<Long, BlockState> blocks;
	private final Map<Long, Integer> columnTop;
	private final Map<Long, BlockEntity> blockEntities;
	private final List<Entity> entities;
	private final Map<Long, LevelChunk> chunks;
	private final WorldBorder border;
	protected long gameTime;
	protected long dayTime;
	protected float rainLevel;
	private DamageSources damageSources;
	public final List<SoundPlayed> soundLog = new ArrayList<>();
	public final List<ParticleAdded> particleLog = new ArrayList<>();
	public final List<Explosion> explosionLog = new ArrayList<>();
	public final List<BlockChange> blockChanges = new ArrayList<>();
	public final List<BlockPos> lightningLog = new ArrayList<>();

	/**
	 * A level given a shared one uses its blocks, block entities, entities, chunks and border;
	 * Minecraft levels each keep their own.
	 */
	protected Level(ResourceKey<Level> dimension, boolean isClientSide, Level shared) {
		this.dimension = dimension;
		this.f_46443_ = isClientSide;
		this.shared = shared;
		this.blocks = shared == null ? new HashMap<>() : shared.blocks;
		this.columnTop = shared == null ? new HashMap<>() : shared.columnTop;
		this.blockEntities = shared == null ? new HashMap<>() : shared.blockEntities;
		this.entities = shared == null ? new ArrayList<>() : shared.entities;
		this.chunks = shared == null ? new HashMap<>() : shared.chunks;
		this.border = shared == null ? new WorldBorder() : shared.border;
	}

	private static long key(int x, int y, int z) {
		return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (long) (y & 0xFFF);
	}

	private static long column(int x, int z) {
		return ChunkPos.m_45589_(x, z);
	}

	/**
	 * Any position never set reads from fixed layers chosen by height alone, instead of generated
	 * terrain.
	 */
	protected BlockState terrain(int y) {
		if (y == -64)
			return Blocks.f_50752_.m_49966_();
		if (y > -64 && y < 63)
			return Blocks.f_50493_.m_49966_();
		if (y == 63)
			return Blocks.f_50440_.m_49966_();
		return Blocks.f_50016_.m_49966_();
	}

	public ResourceKey<Level> m_46472_() {
		return dimension;
	}

	public boolean m_5776_() {
		return f_46443_;
	}

	public MinecraftServer m_7654_() {
		return null;
	}

	private Level home() {
		return shared != null ? shared : this;
	}

	public RandomSource m_213780_() {
		return f_46441_;
	}

	public DamageSources m_269111_() {
		if (damageSources == null)
			damageSources = new DamageSources();
		return damageSources;
	}

	public WorldBorder m_6857_() {
		return border;
	}

	public boolean m_46739_(BlockPos pos) {
		return pos.m_123342_() >= m_141937_() && pos.m_123342_() < m_151558_();
	}

	// a chunk counts as loaded once the host (or a server-side read) asked for it
	public LevelChunk m_6325_(int cx, int cz) {
		long k = ChunkPos.m_45589_(cx, cz);
		LevelChunk chunk = chunks.get(k);
		if (chunk == null) {
			chunk = new LevelChunk(this, new ChunkPos(cx, cz));
			chunks.put(k, chunk);
		}
		return chunk;
	}

	public boolean m_46749_(BlockPos pos) {
		return m_7232_(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
	}

	public boolean m_7232_(int cx, int cz) {
		return chunks.containsKey(ChunkPos.m_45589_(cx, cz));
	}

	public boolean m_46805_(BlockPos pos) {
		return m_46739_(pos) && m_46749_(pos);
	}

	public BlockState m_8055_(BlockPos pos) {
		int x = pos.m_123341_(), y = pos.m_123342_(), z = pos.m_123343_();
		if (y < m_141937_() || y >= m_151558_())
			return Blocks.f_50626_.m_49966_();
		if (!f_46443_)
			m_6325_(x >> 4, z >> 4);
		BlockState s = blocks.get(key(x, y, z));
		return s != null ? s : terrain(y);
	}

	/**
	 * Flags are ignored and no neighbour updates, block callbacks or listeners run, unlike
	 * Minecraft's handling of them.
	 */
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		if (!m_46739_(pos))
			return false;
		BlockState old = m_8055_(pos);
		if (old == state)
			return false;
		int x = pos.m_123341_(), y = pos.m_123342_(), z = pos.m_123343_();
		BlockPos at = new BlockPos(x, y, z);
		blocks.put(key(x, y, z), state);
		columnTop.merge(column(x, z), y, Math::max);
		long k = key(x, y, z);
		BlockEntity be = blockEntities.get(k);
		if (be != null && old.m_60734_() != state.m_60734_()) {
			be.m_7651_();
			blockEntities.remove(k);
			be = null;
		}
		if (be != null) {
			be.m_155250_(state);
		} else if (state.m_60734_() instanceof EntityBlock eb) {
			BlockEntity created = eb.m_142194_(at, state);
			if (created != null) {
				created.m_142339_(this);
				blockEntities.put(k, created);
			}
		}
		blockChanges.add(new BlockChange(at, old, state));
		return true;
	}

	public boolean m_46597_(BlockPos pos, BlockState state) {
		return m_7731_(pos, state, 3);
	}

	public boolean m_7471_(BlockPos pos, boolean moving) {
		return m_7731_(pos, m_6425_(pos).m_76188_(), 3);
	}

	public boolean m_46961_(BlockPos pos, boolean drop) {
		return m_46953_(pos, drop, null);
	}

	public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
		BlockState state = m_8055_(pos);
		if (state.m_60795_())
			return false;
		m_46796_(2001, pos, Block.m_49956_(state));
		if (drop && !f_46443_) {
			// Drops one item of the block itself instead of its loot table, and the breaker is not
			// used.
			ItemStack stack = new ItemStack(state.m_60734_());
			if (!stack.m_41619_())
				m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack));
		}
		return m_7731_(pos, m_6425_(pos).m_76188_(), 3);
	}

	public BlockEntity m_7702_(BlockPos pos) {
		return blockEntities.get(key(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()));
	}

	public void m_7260_(BlockPos pos, BlockState old, BlockState now, int flags) {
	}

	public void m_7696_(BlockPos pos, Block block, int type, int data) {
		BlockEntity be = m_7702_(pos);
		if (be != null)
			be.m_7531_(type, data);
	}

	/**
	 * Does nothing, so the break effect above leaves no sound or particle; Minecraft plays them.
	 */
	public void m_46796_(int type, BlockPos pos, int data) {
	}

	public int m_6924_(Heightmap.Types type, int x, int z) {
		Integer top = columnTop.get(column(x, z));
		int y = Math.min(m_151558_() - 1, Math.max(63, top == null ? 63 : top));
		for (; y >= m_141937_(); y--) {
			if (type.m_64299_().test(m_8055_(new BlockPos(x, y, z))))
				return y + 1;
		}
		return m_141937_();
	}

	public BlockHitResult m_45547_(ClipContext ctx) {
		Vec3 from = ctx.m_45702_(), to = ctx.m_45693_();
		Vec3 d = to.m_82546_(from);
		// Samples the segment eight times per block length, e.g. length 2 gives 16 steps and 17
		// points, so a block crossed only at a corner can be missed; Minecraft walks every block
		// the ray enters.
		int steps = Math.max(1, (int) Math.ceil(d.m_82553_() * 8));
		BlockPos last = null;
		for (int i = 0; i <= steps; i++) {
			Vec3 p = from.m_82549_(d.m_82490_((double) i / steps));
			BlockPos pos = BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_);
			if (pos.equals(last))
				continue;
			last = pos;
			if (ctx.stopsAt(m_8055_(pos)))
				return new BlockHitResult(p, Direction.m_122366_(-d.f_82479_, -d.f_82480_, -d.f_82481_), pos, i == 0);
		}
		return BlockHitResult.m_82426_(to, Direction.m_122366_(-d.f_82479_, -d.f_82480_, -d.f_82481_), BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_));
	}

	// entities
	public boolean m_7967_(Entity entity) {
		if (entity == null || entity.m_213877_() || entities.contains(entity))
			return false;
		if (entity.m_9236_() != this)
			entity.m_284535_(this);
		entities.add(entity);
		if (entity instanceof LightningBolt)
			lightningLog.add(entity.m_20183_());
		return true;
	}

	public void tickEntities() {
		for (Entity e : new ArrayList<>(entities)) {
			if (!e.m_213877_() && e.m_9236_() == this)
				e.m_8119_();
		}
		entities.removeIf(e -> e.m_9236_() != this || e.m_213877_());
	}

	public List<Entity> allEntities() {
		return entities;
	}

	public Entity m_6815_(int id) {
		for (Entity e : entities)
			if (e.m_19879_() == id && !e.m_213877_() && e.m_9236_() == home())
				return e;
		return null;
	}

	public <T extends Entity> List<T> m_6443_(Class<T> cls, AABB box, Predicate<? super T> filter) {
		List<T> out = new ArrayList<>();
		for (Entity e : entities) {
			if (cls.isInstance(e) && !e.m_213877_() && e.m_9236_() == home() && e.m_20191_().m_82381_(box) && filter.test(cls.cast(e)))
				out.add(cls.cast(e));
		}
		return out;
	}

	public <T extends Entity> List<T> m_45976_(Class<T> cls, AABB box) {
		return m_6443_(cls, box, e -> !(e instanceof Player p) || !p.m_5833_());
	}

	public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
		return m_6443_(Entity.class, box, e -> e != except && filter.test(e));
	}

	public List<? extends Player> m_6907_() {
		return m_6443_(Player.class, new AABB(-3.0E7, -1.0E4, -3.0E7, 3.0E7, 1.0E4, 3.0E7), p -> true);
	}

	public Player m_46003_(UUID id) {
		for (Player p : m_6907_())
			if (p.m_20148_().equals(id))
				return p;
		return null;
	}

	public boolean m_45756_(Entity e, AABB box) {
		for (BlockPos pos : BlockPos.m_121940_(BlockPos.m_274561_(box.f_82288_, box.f_82289_, box.f_82290_),
				BlockPos.m_274561_(box.f_82291_ - 1.0E-7, box.f_82292_ - 1.0E-7, box.f_82293_ - 1.0E-7))) {
			// Any block with a non-empty shape in the box counts, whatever its extent, and the
			// entity, other entities and border go unchecked, unlike Minecraft.
			if (!m_8055_(pos).m_60812_(this, pos).m_83281_())
				return false;
		}
		return true;
	}

	public boolean m_45772_(AABB box) {
		return m_45756_(null, box);
	}

	public boolean m_45527_(BlockPos pos) {
		// Judged by the MOTION_BLOCKING height, where Minecraft uses sky light.
		return pos.m_123342_() >= m_6924_(Heightmap.Types.MOTION_BLOCKING, pos.m_123341_(), pos.m_123343_());
	}

	public boolean m_45786_(Entity e) {
		return m_45756_(e, e.m_20191_());
	}

	// sounds, particles, events, explosions
	public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		// Only logged; Minecraft sends sounds to nearby players.
		soundLog.add(new SoundPlayed(player, x, y, z, sound, source, volume, pitch));
	}

	public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
	}

	public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) {
		m_6263_(null, x, y, z, sound, source, volume, pitch);
	}

	public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
		particleLog.add(new ParticleAdded(particle, x, y, z, dx, dy, dz, 1, 0));
	}

	public Explosion m_254849_(Entity source, double x, double y, double z, float radius, Level.ExplosionInteraction interaction) {
		Explosion explosion = new Explosion(this, source, x, y, z, radius, interaction);
		explosionLog.add(explosion);
		// The client only logs the explosion, and no Forge start event is posted.
		if (!f_46443_)
			explosion.explode();
		return explosion;
	}

	// time and weather
	public long m_46467_() {
		return shared != null ? shared.m_46467_() : gameTime;
	}

	public long m_46468_() {
		return shared != null ? shared.m_46468_() : dayTime;
	}

	public float m_46722_(float partial) {
		// Ignores the partial tick; Minecraft blends the previous and current rain level by it.
		return shared != null ? shared.m_46722_(partial) : rainLevel;
	}

	public void m_46734_(float level) {
		rainLevel = Math.max(0, Math.min(1, level));
	}

	public boolean m_46471_() {
		return m_46722_(1.0F) > 0.2F;
	}

	public enum ExplosionInteraction {
		NONE, BLOCK, MOB, TNT
	}
}
