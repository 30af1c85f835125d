// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.item.FallingBlockEntity (host stand-in, see README).
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

// Falls straight down and sets its block where it lands, hurting the living entities it lands on
public class FallingBlockEntity extends Entity {
	private BlockState blockState = Blocks.f_50016_.m_49966_();
	private double startY;
	private boolean hurtEntities;
	private float fallDamagePerDistance;
	private int fallDamageMax = 40;
	public int f_31942_;

	public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) {
		super(type, level);
	}

	@Override
	protected void m_8097_() {
	}

	public static FallingBlockEntity m_201971_(Level level, BlockPos pos, BlockState state) {
		FallingBlockEntity e = new FallingBlockEntity(EntityType.f_20450_, level);
		e.blockState = state;
		e.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, 0.0F, 0.0F);
		e.startY = e.m_20186_();
		level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
		level.m_7967_(e);
		return e;
	}

	public void m_149656_(float perDistance, int max) {
		this.hurtEntities = true;
		this.fallDamagePerDistance = perDistance;
		this.fallDamageMax = max;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		f_31942_++;
		moveByDelta();
		if (m_20096_() && !m_213877_()) {
			Level level = m_9236_();
			if (hurtEntities) {
				int dmg = Math.min(Mth.m_14107_(Math.ceil(startY - m_20186_() - 1.0D) * fallDamagePerDistance), fallDamageMax); // the first block is free
				if (dmg > 0)
					for (Entity e : level.m_6249_(this, m_20191_().m_82400_(0.5D), Entity::m_6084_))
						if (e instanceof LivingEntity)
							e.m_6469_(m_269291_().m_269280_(this), dmg);
			}
			// Places the block wherever it lands, over whatever is there; Minecraft first checks
			// the spot can take it and otherwise may drop it as an item.
			level.m_7731_(m_20183_(), blockState, 3);
			m_146870_();
		} else if (f_31942_ > 600) {
			m_146870_();
		}
	}
}
