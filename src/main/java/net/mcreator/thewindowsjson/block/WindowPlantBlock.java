/*
 * A FlowerBlock whose constructor passes FlowerBlock a lazily supplied MobEffects effect, the
 * number 100 and a chained BlockBehaviour.Properties.
 */
package net.mcreator.thewindowsjson.block;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class WindowPlantBlock extends FlowerBlock {
	public WindowPlantBlock() {
		super(() -> MobEffects.f_19611_, 100, BlockBehaviour.Properties.m_284310_().m_60910_().m_60966_());
	}
}
