// Stand-in for Minecraft 1.20.1's net.minecraft.world.inventory.ChestMenu (host stand-in, see README).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class ChestMenu extends AbstractContainerMenu {
	private final Container container;

	/**
	 * Rows are ignored and the player's own inventory gets no slots here.
	 */
	public ChestMenu(int id, Inventory inventory, Container container, int rows) {
		super(id);
		this.container = container;
		addContainer(container);
		container.m_5856_(inventory.f_35978_);
		m_38946_();
	}

	public static ChestMenu m_39237_(int id, Inventory inventory, Container container) {
		return new ChestMenu(id, inventory, container, 3);
	}

	public Container m_39261_() {
		return container;
	}

	@Override
	public boolean m_6875_(Player player) {
		return container.m_6542_(player);
	}

	@Override
	public void m_6877_(Player player) {
		container.m_5785_(player);
	}
}
