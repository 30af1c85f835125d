// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.entity.SignBlockEntity (host stand-in, see README).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.state.BlockState;

public class SignBlockEntity extends BlockEntity {
	private SignText frontText = new SignText();
	private SignText backText = new SignText();

	public SignBlockEntity(BlockPos pos, BlockState state) {
		super(BlockEntityType.f_58924_, pos, state);
	}

	// the lines as plain text (the game keeps them as JSON components under front_text / back_text)
	@Override
	protected void m_183515_(CompoundTag tag) {
		for (int i = 0; i < 4; i++) {
			tag.m_128359_("front" + i, frontText.m_276945_(i, false).getString());
			tag.m_128359_("back" + i, backText.m_276945_(i, false).getString());
		}
	}

	@Override
	public void m_142466_(CompoundTag tag) {
		for (int i = 0; i < 4; i++) {
			frontText = frontText.m_276913_(i, Component.m_237113_(tag.m_128461_("front" + i)));
			backText = backText.m_276913_(i, Component.m_237113_(tag.m_128461_("back" + i)));
		}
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
		// Returns true even for the same text; Minecraft returns false then, and also sends a
		// block update.
		m_6596_();
		return true;
	}
}
