// Stand-in for Minecraft 1.20.1's net.minecraft.world.inventory.AbstractContainerMenu (host stand-in, see README).
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	public final int f_38840_;
	private final List<Container> containers = new ArrayList<>();
	private final List<ItemStack> lastSlots = new ArrayList<>();
	public final List<Integer> syncedSlots = new ArrayList<>();

	protected AbstractContainerMenu(int id) {
		this.f_38840_ = id;
	}

	protected void addContainer(Container container) {
		containers.add(container);
	}

	private ItemStack slot(int index) {
		for (Container c : containers) {
			if (index < c.m_6643_())
				return c.m_8020_(index);
			index -= c.m_6643_();
		}
		return ItemStack.f_41583_;
	}

	public int slotCount() {
		int n = 0;
		for (Container c : containers)
			n += c.m_6643_();
		return n;
	}

	/**
	 * Changed slot indexes go into syncedSlots instead of to a client; a slot seen for the first
	 * time only sets its baseline.
	 */
	public void m_38946_() {
		for (int i = 0; i < slotCount(); i++) {
			ItemStack now = slot(i);
			if (i >= lastSlots.size()) {
				lastSlots.add(now.m_41777_());
				continue;
			}
			if (!ItemStack.m_150942_(lastSlots.get(i), now) || lastSlots.get(i).m_41613_() != now.m_41613_()) {
				lastSlots.set(i, now.m_41777_());
				syncedSlots.add(i);
			}
		}
	}

	public abstract boolean m_6875_(Player player);

	public void m_6877_(Player player) {
	}
}
