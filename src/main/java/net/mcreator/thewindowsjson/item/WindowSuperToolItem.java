/*
 * Defines a pickaxe whose tier is an anonymous Tier built in place from fixed numbers, with no
 * other state.
 */
package net.mcreator.thewindowsjson.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class WindowSuperToolItem extends PickaxeItem {
	public WindowSuperToolItem() {
		// After the tier come PickaxeItem's attack damage modifier 1 and attack speed -2.8, then
		// the item properties.
		super(new Tier() {
			public int m_6609_() {
				return 100;
			}

			public float m_6624_() {
				return 52.5f;
			}

			public float m_6631_() {
				return 7f;
			}

			public int m_6604_() {
				return 79;
			}

			public int m_6601_() {
				return 2;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 1, -2.8f, new Item.Properties().m_41486_());
	}
}
