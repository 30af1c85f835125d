// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.DiggerItem (host stand-in, see README).
package net.minecraft.world.item;

public class DiggerItem extends TieredItem {
	protected final float f_40980_;

	/**
	 * Attack damage and speed are ignored in this stub.
	 */
	public DiggerItem(float attackDamage, float attackSpeed, Tier tier, Properties properties) {
		super(tier, properties);
		this.f_40980_ = tier.m_6624_();
	}
}
