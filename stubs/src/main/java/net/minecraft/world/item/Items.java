// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Items (host stand-in, see README).
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only four items are registered here, against Minecraft's full item list.
 */
public final class Items {
	public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
	public static final Item f_42413_ = register("coal", new Item(new Item.Properties()));
	public static final Item f_42615_ = register("written_book", new Item(new Item.Properties().m_41487_(16)));
	public static final Item f_42740_ = register("shield", new Item(new Item.Properties().m_41503_(336)));

	private Items() {
	}

	private static Item register(String name, Item item) {
		ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
		return item;
	}
}
