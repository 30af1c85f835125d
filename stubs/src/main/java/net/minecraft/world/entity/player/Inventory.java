// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.player.Inventory (host stand-in, see README).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

// 36 main slots (0-8 hotbar), then 4 armour slots and the offhand, as in the game
public class Inventory implements Container {
	public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
	public final List<ItemStack> f_35975_ = new ArrayList<>(Collections.nCopies(4, ItemStack.f_41583_));
	public final List<ItemStack> f_35976_ = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
	public int f_35977_;
	public final Player f_35978_;

	public Inventory(Player player) {
		this.f_35978_ = player;
	}

	public int m_6643_() {
		return f_35974_.size() + f_35975_.size() + f_35976_.size();
	}

	private List<ItemStack> listFor(int slot) {
		if (slot < f_35974_.size())
			return f_35974_;
		if (slot < f_35974_.size() + f_35975_.size())
			return f_35975_;
		return f_35976_;
	}

	private int indexFor(int slot) {
		if (slot < f_35974_.size())
			return slot;
		if (slot < f_35974_.size() + f_35975_.size())
			return slot - f_35974_.size();
		return slot - f_35974_.size() - f_35975_.size();
	}

	public ItemStack m_8020_(int slot) {
		if (slot < 0 || slot >= m_6643_())
			return ItemStack.f_41583_;
		return listFor(slot).get(indexFor(slot));
	}

	public void m_6836_(int slot, ItemStack stack) {
		if (slot >= 0 && slot < m_6643_()) {
			listFor(slot).set(indexFor(slot), stack);
			m_6596_();
		}
	}

	public ItemStack m_7407_(int slot, int count) {
		ItemStack s = m_8020_(slot);
		if (s.m_41619_() || count <= 0)
			return ItemStack.f_41583_;
		ItemStack taken = s.m_41777_();
		int n = Math.min(count, s.m_41613_());
		taken.m_41764_(n);
		s.m_41774_(n);
		if (s.m_41619_())
			m_6836_(slot, ItemStack.f_41583_);
		m_6596_();
		return taken;
	}

	public ItemStack m_8016_(int slot) {
		ItemStack s = m_8020_(slot);
		m_6836_(slot, ItemStack.f_41583_);
		return s;
	}

	public ItemStack m_36056_() {
		return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_;
	}

	public int m_36062_() {
		for (int i = 0; i < f_35974_.size(); i++)
			if (f_35974_.get(i).m_41619_())
				return i;
		return -1;
	}

	/**
	 * Tops up matching stacks in main slots from slot 0 upward, then fills empty main slots;
	 * Minecraft tries the selected slot and the offhand first.
	 */
	public boolean m_36054_(ItemStack stack) {
		if (stack.m_41619_())
			return false;
		int before = stack.m_41613_();
		for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
			ItemStack s = f_35974_.get(i);
			if (!s.m_41619_() && ItemStack.m_150942_(s, stack) && s.m_41613_() < s.m_41741_()) {
				int n = Math.min(stack.m_41613_(), s.m_41741_() - s.m_41613_());
				s.m_41769_(n);
				stack.m_41774_(n);
			}
		}
		while (!stack.m_41619_()) {
			int free = m_36062_();
			if (free < 0)
				break;
			ItemStack put = stack.m_41777_();
			int n = Math.min(stack.m_41613_(), stack.m_41741_());
			put.m_41764_(n);
			f_35974_.set(free, put);
			stack.m_41774_(n);
		}
		m_6596_();
		return stack.m_41613_() < before;
	}

	public int m_18947_(Item item) {
		int n = 0;
		for (int i = 0; i < m_6643_(); i++)
			if (m_8020_(i).m_150930_(item))
				n += m_8020_(i).m_41613_();
		return n;
	}

	public boolean m_7983_() {
		for (int i = 0; i < m_6643_(); i++)
			if (!m_8020_(i).m_41619_())
				return false;
		return true;
	}

	public void m_6211_() {
		Collections.fill(f_35974_, ItemStack.f_41583_);
		Collections.fill(f_35975_, ItemStack.f_41583_);
		Collections.fill(f_35976_, ItemStack.f_41583_);
	}

	/**
	 * Does nothing here; Minecraft counts each change to the inventory.
	 */
	public void m_6596_() {
	}
}
