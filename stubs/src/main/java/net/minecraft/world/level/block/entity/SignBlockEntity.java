// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.entity.SignBlockEntity (host stand-in, see README).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class SignBlockEntity extends BlockEntity {
	private SignText frontText = new SignText();
	private SignText backText = new SignText();

	public SignBlockEntity(BlockPos pos, BlockState state) {
		super(BlockEntityType.f_58924_, pos, state);
	}

	public SignText m_277142_() {
		return frontText;
	}

	public SignText m_277159_() {
		return backText;
	}

	public boolean m_276956_(SignText text, boolean front) {
		if (front)
			frontText = text;
		else
			backText = text;
		m_6596_();
		return true;
	}
}
