// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerLevel (host stand-in, see README).
package net.minecraft.server.level;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.LevelResource;

public class ServerLevel extends Level implements WorldGenLevel {
	private final MinecraftServer server;
	private DimensionDataStorage dataStorage;
	private StructureTemplateManager structureManager;
	private int clearWeatherTime;
	private int rainTime;
	private int thunderTime;
	private boolean raining;
	private boolean thundering;

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
		super(dimension, false, null);
		this.server = server;
		this.gameTime = server.levelData.m_128454_("Time");
		this.dayTime = server.levelData.m_128454_("DayTime");
	}

	@Override
	public MinecraftServer m_7654_() {
		return server;
	}

	@Override
	public ServerLevel m_6018_() {
		return this;
	}

	public void m_8793_(BooleanSupplier hasTimeLeft) {
		List<ServerPlayer> players = m_6907_();
		// Here every player must sleep, with no sleeping-percentage game rule, and waking does not
		// reset the weather as the game can.
		if (!players.isEmpty() && players.stream().allMatch(p -> p.sleepCounter >= 100)) { // all slept 100 ticks: the next morning
			long next = dayTime + 24000L;
			m_8615_(next - next % 24000L);
			players.forEach(ServerPlayer::m_5796_);
		}
		tickWeather();
		gameTime++;
		dayTime++;
		tickEntities();
	}

	/**
	 * Weather only counts down what the setter gave, never starting on its own as in the game;
	 * only the rain level fades, 0.01 a tick.
	 */
	private void tickWeather() {
		if (clearWeatherTime > 0) {
			clearWeatherTime--;
			raining = false;
			thundering = false;
		} else {
			if (rainTime > 0 && --rainTime == 0)
				raining = false;
			if (thunderTime > 0 && --thunderTime == 0)
				thundering = false;
		}
		m_46734_(raining ? Math.min(1.0F, rainLevel + 0.01F) : Math.max(0.0F, rainLevel - 0.01F));
	}

	public void m_8615_(long time) {
		this.dayTime = time;
	}

	public void m_8606_(int clearTime, int weatherTime, boolean raining, boolean thundering) {
		this.clearWeatherTime = clearTime;
		this.rainTime = weatherTime;
		this.thunderTime = weatherTime;
		this.raining = raining;
		this.thundering = thundering;
	}

	@Override
	public List<ServerPlayer> m_6907_() {
		return m_8795_(p -> true);
	}

	public List<ServerPlayer> m_8795_(Predicate<? super ServerPlayer> filter) {
		List<ServerPlayer> out = new ArrayList<>();
		for (Entity e : allEntities())
			if (e instanceof ServerPlayer p && !p.m_213877_() && p.m_9236_() == this && filter.test(p))
				out.add(p);
		return out;
	}

	public Iterable<Entity> m_8583_() {
		List<Entity> out = new ArrayList<>();
		for (Entity e : allEntities())
			if (!e.m_213877_() && e.m_9236_() == this)
				out.add(e);
		return out;
	}

	public Entity m_8791_(UUID id) {
		for (Entity e : allEntities())
			if (e.m_20148_().equals(id) && e.m_9236_() == this)
				return e;
		return null;
	}

	public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		particleLog.add(new ParticleAdded(particle, x, y, z, dx, dy, dz, count, speed));
		net.minecraftforge.host.client.ClientHost.receiveParticles(this, particle, x, y, z, count, dx, dy, dz, speed);
		// Returns every player in the level, where the game counts only those the particles were
		// sent to.
		return m_6907_().size();
	}

	public DimensionDataStorage m_8895_() {
		if (dataStorage == null) {
			File root = server.m_129843_(LevelResource.f_78182_).toFile();
			if (!m_46472_().equals(Level.f_46428_))
				root = new File(root, "dimensions/" + m_46472_().m_135782_().m_135827_() + "/" + m_46472_().m_135782_().m_135815_());
			dataStorage = new DimensionDataStorage(new File(root, "data"));
		}
		return dataStorage;
	}

	public StructureTemplateManager m_215082_() {
		if (structureManager == null)
			structureManager = new StructureTemplateManager();
		return structureManager;
	}

	public void save() {
		if (dataStorage != null)
			dataStorage.m_78151_();
	}
}
