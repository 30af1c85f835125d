// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.item.ItemEntity (host stand-in, see README).
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

// Falls to the ground; a player within reach picks it up once the pickup delay is over
public class ItemEntity extends Entity {
	private ItemStack item = ItemStack.f_41583_;
	private int pickupDelay;
	private int age;

	public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
		super(type, level);
	}

	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
		this(EntityType.f_20461_, level);
		m_6034_(x, y, z);
		this.item = stack;
	}

	@Override
	protected void m_8097_() {
	}

	public void m_32010_(int delay) {
		this.pickupDelay = delay;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (item.m_41619_()) {
			m_146870_();
			return;
		}
		if (pickupDelay > 0 && pickupDelay != 32767)
			pickupDelay--;
		moveByDelta();
		if (++age >= 6000) {
			m_146870_();
			return;
		}
		// The item checks for nearby players each tick itself; in Minecraft pickup starts when a
		// player touches it.
		if (!m_9236_().m_5776_() && pickupDelay == 0)
			for (Player p : m_9236_().m_6443_(Player.class, m_20191_().m_82377_(1.0D, 0.5D, 1.0D), Entity::m_6084_))
				m_6123_(p);
	}

	public void m_6123_(Player player) {
		if (m_9236_().m_5776_() || pickupDelay > 0 || m_213877_())
			return;
		ItemStack copy = item.m_41777_();
		int before = item.m_41613_();
		if (player.m_150109_().m_36054_(item)) {
			copy.m_41764_(before - item.m_41613_());
			MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemPickupEvent(player, this, copy));
			if (item.m_41619_())
				m_146870_();
		}
	}
}
