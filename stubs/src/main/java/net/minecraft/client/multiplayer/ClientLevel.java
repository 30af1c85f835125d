// Stand-in for Minecraft 1.20.1's net.minecraft.client.multiplayer.ClientLevel (host stand-in, see README).
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	private final Level serverLevel;

	public ClientLevel(Level serverLevel) {
		super(serverLevel.m_46472_(), true, serverLevel);
		this.serverLevel = serverLevel;
	}

	public Level serverLevel() {
		return serverLevel;
	}

	public Iterable<Entity> m_104735_() {
		List<Entity> out = new ArrayList<>();
		for (Entity e : allEntities())
			if (!e.m_213877_() && e.m_9236_() == serverLevel)
				out.add(e);
		return out;
	}

	@Override
	public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
		super.m_7106_(particle, x, y, z, dx, dy, dz);
		// Goes straight to the particle engine, skipping Minecraft's culling by distance and
		// particle setting.
		Minecraft.m_91087_().f_91061_.m_107370_(particle, x, y, z, dx, dy, dz);
	}

	public void m_245747_(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		m_7785_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch, distanceDelay);
	}

	@Override
	public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		super.m_7785_(x, y, z, sound, source, volume, pitch, distanceDelay);
		// Plays at once even when distanceDelay is set, whereas Minecraft delays distant sounds.
		Minecraft.m_91087_().m_91106_().m_120367_(new SimpleSoundInstance(sound, source, volume, pitch, x, y, z));
	}
}
