package net.mcreator.thewindowsjson;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;

import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ActionTrapsTest extends HostTestBase {
	static ServerLevel level() {
		return player.m_284548_();
	}

	/**
	 * Counts item entities in the whole level, so only before/after differences mean anything.
	 */
	static long drops() {
		return level().allEntities().stream().filter(e -> e instanceof ItemEntity).count();
	}

	@Test
	@Order(1)
	void noDropTrapSwallowsOnlyTheNextBreak() {
		int i = 0;
		// Breaks keep going until the trap message shows; the trap is reached by chance, hence the
		// 500-break cap.
		while (!player.actionBarLog.contains("Something took it.")) {
			assertTrue(i < 500, "break never set the trap");
			// The breaks lie on a 20-wide grid so none repeats: i = 0..499 covers x 5..24 and z
			// 5..29.
			host.breakBlock(player, new BlockPos(5 + i % 20, 63, 5 + i++ / 20));
		}
		long before = drops();
		BlockPos pos = new BlockPos(-5, 64, -5);
		var window = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("the_windowsjson", "the_window_block")).m_49966_();
		level().m_7731_(pos, window, 3);
		level().m_7731_(pos.m_7494_(), window, 3);
		// The first break after the trap returns false and removes the block without a drop; the
		// next break drops one item as usual.
		assertFalse(host.breakBlock(player, pos));
		assertTrue(level().m_8055_(pos).m_60795_());
		assertEquals(before, drops());
		assertTrue(host.breakBlock(player, pos.m_7494_()));
		assertEquals(before + 1, drops());
	}

	@Test
	@Order(2)
	void diamondOfEvent59StrikesLightningWhenBroken() {
		for (int i = 0;; i++) {
			assertTrue(i < 8, "trap never sprang");
			// The flag is cleared on each try so a trap left by test 1 cannot swallow this break.
			player.getPersistentData().m_128379_("the_windowsjson_no_drop", false);
			host.command(player, "windows event 59");
			// Event 59 stores its block position as x, y, z in this long array.
			long[] t = player.getPersistentData().m_128467_("windows_diamond_trap");
			BlockPos pos = new BlockPos((int) t[0], (int) t[1], (int) t[2]);
			assertTrue(level().m_8055_(pos).m_60713_(Blocks.f_50090_));
			// Only some breaks spring the trap, so up to 8 fresh events are tried; a break
			// returning false must bring lightning at the block, the chat line and an emptied
			// block.
			if (!host.breakBlock(player, pos)) {
				assertTrue(level().lightningLog.contains(pos));
				assertEquals("You don't deserve it.", player.chatLog.get(player.chatLog.size() - 1));
				assertTrue(level().m_8055_(pos).m_60795_());
				return;
			}
		}
	}

	@Test
	@Order(3)
	void aBedUsedAtNightMayStartEvent24Or37ElseTheNightIsSlept() {
		BlockPos bed = new BlockPos(-8, 64, 8);
		host.placeBlock(player, bed, Blocks.f_50028_.m_49966_());
		host.tick(102);
		// At time 1000 the bed is used 30 times, and the player must neither sleep nor get the
		// f_19597_ effect.
		level().m_8615_(1000);
		for (int i = 0; i < 30; i++)
			host.useBlock(player, bed);
		assertFalse(player.m_5803_());
		assertNull(player.m_21124_(MobEffects.f_19597_));
		level().m_8615_(13000);
		player.m_20095_(); // the lightning of event 59 set it on fire, and a hurt wakes a sleeper
		// Each loop pass is one night that was simply slept. It stops when a bed use fails or no
		// sleep follows, capped at 60 nights.
		for (int i = 0; host.useBlock(player, bed) && player.m_5803_(); i++) {
			assertTrue(i < 60);
			long day = level().m_46468_() / 24000;
			host.tick(101);
			assertFalse(player.m_5803_());
			// Example: at day 0 the time must be 24001 after the 101 ticks.
			assertEquals((day + 1) * 24000 + 1, level().m_46468_()); // the morning came in the last tick
			level().m_8615_(level().m_46468_() + 13000);
		}
		MobEffectInstance slow = player.m_21124_(MobEffects.f_19597_);
		// The night that did not end in sleep must leave f_19597_ at amplifier 10, or at 4
		// together with the action bar message.
		assertTrue(slow.m_19564_() == 10 || slow.m_19564_() == 4 && player.actionBarLog.contains("Windows is watching"));
	}

	@Test
	@Order(4)
	void placedTorchesAreLoggedAndEvent66ReplacesThem() {
		// A standing and a wall torch side by side, so event 66 is checked on both kinds.
		BlockPos torch = new BlockPos(26, 64, -26), wall = new BlockPos(27, 64, -26);
		host.placeBlock(player, torch, Blocks.f_50081_.m_49966_());
		host.placeBlock(player, wall, Blocks.f_50082_.m_49966_());
		host.command(player, "windows event 66");
		assertTrue(level().m_8055_(torch).m_60713_(Blocks.f_50174_));
		assertTrue(level().m_8055_(wall).m_60713_(Blocks.f_50123_));
	}

	@Test
	@Order(5)
	void somePlacedSignsReadDeleteTheWorld40TicksLater() {
		// 150 signs on a 15-wide grid (x 30..44, z 30..39), so at least one is likely to be hit by
		// chance.
		BlockPos[] signs = new BlockPos[150];
		for (int i = 0; i < signs.length; i++)
			host.placeBlock(player, signs[i] = new BlockPos(30 + i % 15, 64, 30 + i / 15), Blocks.f_50095_.m_49966_());
		// The change must not appear at 39 ticks and must appear at exactly 40.
		host.tick(39);
		assertEquals(0, corrupted(signs));
		host.tick(1);
		assertTrue(corrupted(signs) > 0);
	}

	static int corrupted(BlockPos[] signs) {
		int n = 0;
		for (BlockPos pos : signs)
			if (((SignBlockEntity) level().m_7702_(pos)).m_277142_().m_276945_(0, false).getString().equals("Delete the world"))
				n++;
		return n;
	}

	@Test
	@Order(6)
	void afterEvent67TheNextChestShowsCoalFor50Ticks() {
		BlockPos pos = new BlockPos(-26, 64, 26);
		host.placeBlock(player, pos, Blocks.f_50087_.m_49966_());
		ChestBlockEntity chest = (ChestBlockEntity) level().m_7702_(pos);
		chest.m_6836_(0, new ItemStack(Items.f_42740_));
		chest.m_6836_(2, new ItemStack(Items.f_42740_));
		host.command(player, "windows event 67");
		host.useBlock(player, pos);
		// After event 67 the next opened chest shows f_42413_ in slot 0 and an empty slot 1.
		assertSame(Items.f_42413_, chest.m_8020_(0).m_41720_());
		assertTrue(chest.m_8020_(1).m_41619_());
		chest.m_6836_(1, new ItemStack(Items.f_42615_)); // put in during the 50 ticks
		chest.m_8016_(2); // a coal taken out
		// Once 50 ticks pass, only the slots that were swapped get their item back; changes made
		// meanwhile are kept.
		host.tick(50);
		assertSame(Items.f_42740_, chest.m_8020_(0).m_41720_());
		assertSame(Items.f_42615_, chest.m_8020_(1).m_41720_(), "what was put in stays");
		assertTrue(chest.m_8020_(2).m_41619_(), "the coal taken out is not given back as the shield too");
		// A second opening must show the real contents, because event 67 affects only the next
		// chest.
		player.m_6915_();
		host.useBlock(player, pos);
		assertSame(Items.f_42740_, chest.m_8020_(0).m_41720_());
	}

	@Test
	@Order(7)
	void animalsOfEvent43HuntThePlayerFor400Ticks() {
		Cow cow = EntityType.f_20557_.m_20615_(level());
		// The cow stands one block from the player so it reaches them within 20 ticks.
		cow.m_6027_(player.m_20185_() + 1, player.m_20186_(), player.m_20189_());
		level().m_7967_(cow);
		float health = player.m_21223_();
		host.command(player, "windows event 43");
		host.tick(20);
		assertSame(player, cow.m_5448_());
		assertTrue(player.m_21223_() < health);
		// After 400 more ticks the cow must have dropped its target.
		host.tick(400);
		assertNull(cow.m_5448_());
	}

	@Test
	@Order(8)
	void commandBlockOfEvent26ExplodesOnFirstUse() {
		host.command(player, "windows event 26");
		// reduce keeps the last matching change, which is the block the event placed most
		// recently.
		BlockPos pos = level().blockChanges.stream().filter(c -> c.to().m_60713_(Blocks.f_50272_)).reduce((a, b) -> b).orElseThrow().pos();
		int explosions = level().explosionLog.size();
		assertFalse(host.useBlock(player, pos));
		assertEquals(explosions + 1, level().explosionLog.size());
		// The explosion is centred half a block above the block's y.
		assertEquals(pos.m_123342_() + 0.5, level().explosionLog.get(explosions).y);
		host.useBlock(player, pos);
		// A second use adds no explosion, so the block goes off only once.
		assertEquals(explosions + 1, level().explosionLog.size());
	}
}
