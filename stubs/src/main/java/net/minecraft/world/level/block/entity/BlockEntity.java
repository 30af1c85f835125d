// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.entity.BlockEntity (host stand-in, see README).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
	private final BlockEntityType<?> type;
	protected Level f_58857_;
	protected final BlockPos f_58858_;
	private BlockState blockState;
	protected boolean f_58859_;
	public int changes;

	public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		this.type = type;
		this.f_58858_ = pos.m_7949_();
		this.blockState = state;
	}

	public void m_142339_(Level level) {
		this.f_58857_ = level;
	}

	public void m_155250_(BlockState state) {
		this.blockState = state;
	}

	// saveWithFullMetadata: the entity's own data with its position (the stand-in keeps no type id)
	public CompoundTag m_187480_() {
		CompoundTag tag = new CompoundTag();
		m_183515_(tag);
		tag.m_128405_("x", f_58858_.m_123341_());
		tag.m_128405_("y", f_58858_.m_123342_());
		tag.m_128405_("z", f_58858_.m_123343_());
		return tag;
	}

	protected void m_183515_(CompoundTag tag) {
	}

	public void m_142466_(CompoundTag tag) {
	}

	/**
	 * Only counts calls; Minecraft's setChanged marks the chunk unsaved and updates comparator
	 * neighbours.
	 */
	public void m_6596_() {
		changes++;
	}

	public void m_7651_() {
		this.f_58859_ = true;
	}

	public boolean m_7531_(int type, int data) {
		return false;
	}
}
