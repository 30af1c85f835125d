// Stand-in for Minecraft 1.20.1's net.minecraft.world.inventory.InventoryMenu (host stand-in, see README).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class InventoryMenu extends AbstractContainerMenu {
	private final Player owner;

	public InventoryMenu(Inventory inventory, boolean active, Player owner) {
		super(0);
		this.owner = owner;
		addContainer(inventory);
	}

	/**
	 * Minecraft's InventoryMenu is valid for any player; this stub accepts only its owner.
	 */
	@Override
	public boolean m_6875_(Player player) {
		return player == owner;
	}
}
