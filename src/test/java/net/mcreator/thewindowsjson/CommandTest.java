/*
 * Runs "/windows event N" as the op test player and checks each event's result in the world,
 * inventory, effects, action bar and packet log. Event 5 places a block 15 above the player that
 * turns to air at tick 100. Event 40 removes a chest and a sign and later restores both with their
 * contents. Further checks cover events 14, 34, 49 and 62. Non-ops must be refused, and IDs
 * outside 1..80 rejected.
 */
package net.mcreator.thewindowsjson;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.thewindowsjson.network.WindowsVisualPacket;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class CommandTest extends HostTestBase {
	/**
	 * Re-encodes each WindowsVisualPacket sent since index from, using its buffer method, and
	 * collects the first int written.
	 */
	static List<Integer> visuals(int from) {
		List<Integer> out = new ArrayList<>();
		var log = TheWindowsjsonMod.PACKET_HANDLER.log;
		for (var sent : log.subList(from, log.size()))
			if (sent.message() instanceof WindowsVisualPacket m) {
				FriendlyByteBuf buf = new FriendlyByteBuf();
				WindowsVisualPacket.buffer(m, buf);
				out.add(buf.readInt());
			}
		return out;
	}

	@Test
	void opRunsNumberedEventsOnHimself() {
		BlockPos top = player.m_20183_().m_6630_(15);
		// An empty failure list means the command, leading slash included, succeeded.
		assertEquals(List.of(), host.command(player, "/windows event 5"));
		assertTrue(player.m_9236_().m_8055_(top).m_60713_(Blocks.f_49991_));
		host.tick(99);
		// The block is still present after 99 ticks, and the check below expects air after tick
		// 100.
		assertTrue(player.m_9236_().m_8055_(top).m_60713_(Blocks.f_49991_));
		host.tick(1);
		assertTrue(player.m_9236_().m_8055_(top).m_60795_());

		var plant = ForgeRegistries.ITEMS.getValue(new net.minecraft.resources.ResourceLocation("the_windowsjson", "window_plant"));
		host.command(player, "windows event 14");
		assertEquals(1, player.m_150109_().m_18947_(plant));

		host.command(player, "windows event 34");
		assertTrue(player.m_21023_(MobEffects.f_19610_));

		// Noting the log size first means only packets sent by event 49 are decoded.
		int sent = TheWindowsjsonMod.PACKET_HANDLER.log.size();
		host.command(player, "windows event 49");
		assertEquals("DELETE THE WORLD", player.actionBarLog.get(player.actionBarLog.size() - 1));
		assertEquals(List.of(7), visuals(sent));

		int bar = player.actionBarLog.size();
		host.command(player, "windows event 62");
		host.tick(200);
		// Over 200 ticks the action bar must show exactly eleven lines, counting from "10" down to
		// "0".
		assertEquals(List.of("10", "9", "8", "7", "6", "5", "4", "3", "2", "1", "0"), player.actionBarLog.subList(bar, player.actionBarLog.size()));
	}

	@Test
	void event40GivesBackChestItemsAndSignTextWithTheBlocks() {
		var l = player.m_284548_();
		// The chest and the sign are placed 3 and 5 blocks away via m_122030_ so that both fall
		// within the event's reach.
		BlockPos chest = player.m_20183_().m_122030_(3), sign = player.m_20183_().m_122030_(5);
		l.m_7731_(chest, Blocks.f_50087_.m_49966_(), 3);
		l.m_7731_(sign, Blocks.f_50095_.m_49966_(), 3);
		((ChestBlockEntity) l.m_7702_(chest)).m_6836_(4, new ItemStack(Items.f_42740_));
		SignBlockEntity s = (SignBlockEntity) l.m_7702_(sign);
		s.m_276956_(s.m_277142_().m_276913_(1, Component.m_237113_("hi")), true);
		host.command(player, "windows event 40");
		assertTrue(l.m_8055_(chest).m_60795_());
		host.tick(130);
		assertSame(Items.f_42740_, ((ChestBlockEntity) l.m_7702_(chest)).m_8020_(4).m_41720_());
		assertEquals("hi", ((SignBlockEntity) l.m_7702_(sign)).m_277142_().m_276945_(1, false).getString());
		player.m_6027_(player.m_20185_(), 64, player.m_20189_()); // back up from where the player fell
	}

	@Test
	void commandRefusesNonOpsAndIdsOutOfRange() {
		// A player logged in with 0 as the second argument gets "Unknown or incomplete command",
		// and the effect is not applied.
		ServerPlayer alex = host.login("Alex", 0);
		List<String> failures = host.command(alex, "/windows event 34");
		assertTrue(failures.get(0).startsWith("Unknown or incomplete command"), failures.toString());
		assertFalse(alex.m_21023_(MobEffects.f_19610_));
		// The event ID must lie between 1 and 80 inclusive; 0 and 81 are rejected with the integer
		// argument's bound messages.
		assertEquals("Integer must not be less than 1, found 0", host.command(player, "/windows event 0").get(0));
		assertEquals("Integer must not be more than 80, found 81", host.command(player, "/windows event 81").get(0));
	}
}
