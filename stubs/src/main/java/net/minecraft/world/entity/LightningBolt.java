// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.LightningBolt (host stand-in, see README).
package net.minecraft.world.entity;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;

// Strikes on its first tick (sound, entities within 3 blocks hit unless visual only) and is gone after a few ticks
public class LightningBolt extends Entity {
	private int life = 2;
	private boolean visualOnly;
	private boolean struck;

	public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
		super(type, level);
	}

	@Override
	protected void m_8097_() {
	}

	public void m_20874_(boolean visualOnly) {
		this.visualOnly = visualOnly;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (!struck) {
			struck = true;
			Level level = m_9236_();
			level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_12090_, SoundSource.WEATHER, 10000.0F, 0.8F);
			level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_12089_, SoundSource.WEATHER, 2.0F, 0.5F);
			if (!visualOnly && level instanceof ServerLevel server) {
				List<Entity> hit = level.m_6249_(this, m_20191_().m_82377_(3.0D, 3.0D, 3.0D), Entity::m_6084_);
				for (Entity e : hit)
					e.m_8038_(server, this);
			}
		}
		if (--life < 0)
			m_146870_();
	}
}
