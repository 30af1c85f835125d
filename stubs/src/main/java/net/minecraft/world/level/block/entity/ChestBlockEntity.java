// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.entity.ChestBlockEntity (host stand-in, see README).
package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BlockEntity implements Container, MenuProvider {
	private final ItemStack[] items = new ItemStack[27];
	private int openCount;

	public ChestBlockEntity(BlockPos pos, BlockState state) {
		super(BlockEntityType.f_58918_, pos, state);
		Arrays.fill(items, ItemStack.f_41583_);
	}

	@Override
	public int m_6643_() {
		return items.length;
	}

	@Override
	public ItemStack m_8020_(int slot) {
		// Out-of-range slots give the empty stack here; Minecraft's chest throws.
		return slot >= 0 && slot < items.length ? items[slot] : ItemStack.f_41583_;
	}

	@Override
	public void m_6836_(int slot, ItemStack stack) {
		// Minecraft's chest also caps the stored count at the stack limit.
		items[slot] = stack;
		m_6596_();
	}

	@Override
	protected void m_183515_(CompoundTag tag) {
		ListTag list = new ListTag();
		for (int i = 0; i < items.length; i++)
			if (!items[i].m_41619_()) {
				CompoundTag item = items[i].m_41739_(new CompoundTag());
				item.m_128405_("Slot", i);
				list.add(item);
			}
		tag.m_128365_("Items", list);
	}

	@Override
	public void m_142466_(CompoundTag tag) {
		Arrays.fill(items, ItemStack.f_41583_);
		ListTag list = tag.m_128437_("Items", 10);
		// The slot number is used unchecked; Minecraft's loader skips out-of-range slots.
		for (int i = 0; i < list.size(); i++)
			items[list.m_128728_(i).m_128451_("Slot")] = ItemStack.m_41712_(list.m_128728_(i));
	}

	@Override
	public void m_5856_(Player player) {
		if (openCount++ == 0 && f_58857_ != null) // the lid opens with its sound for the first viewer
			f_58857_.m_5594_(null, f_58858_, SoundEvents.f_11749_, SoundSource.BLOCKS, 0.5F, f_58857_.f_46441_.m_188501_() * 0.1F + 0.9F);
	}

	@Override
	public void m_5785_(Player player) {
		// No closing sound here, unlike Minecraft when the last viewer leaves.
		openCount = Math.max(0, openCount - 1);
	}

	@Override
	public boolean m_7531_(int type, int data) {
		if (type == 1) {
			openCount = data;
			return true;
		}
		return false;
	}

	@Override
	public Component m_5446_() {
		return Component.m_237115_("container.chest");
	}

	@Override
	public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
		return ChestMenu.m_39237_(id, inventory, this);
	}
}
