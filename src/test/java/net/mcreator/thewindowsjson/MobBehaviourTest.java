/*
 * Runs the same checks on CORRUPTEDEXE and then THE_WINDOW. It tests which of two damage sources
 * hurts them, and whether they keep above a filled pit on their way to the player and break
 * through a wall at x 3. It also tests whether they target and hurt the player. Each type gets its
 * own z lane, 0 or 40, and its attack run goes 20 further along. A second player is placed 60
 * blocks east with level 0.
 */
package net.mcreator.thewindowsjson;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.mcreator.thewindowsjson.init.TheWindowsjsonModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class MobBehaviourTest extends HostTestBase {
	/**
	 * Revives the player if needed, puts them at x 0.5 in lane z0 and adds the mob at x 10.5 in
	 * the same lane, ten blocks east of the player.
	 */
	static Mob spawn(EntityType<? extends Mob> type, int z0) {
		if (!player.m_6084_())
			host.respawn(player);
		player.m_6027_(0.5, 64, z0 + 0.5);
		player.m_21153_(player.m_21233_());
		Mob mob = type.m_20615_(host.server.m_129783_());
		mob.m_6027_(10.5, 64, z0 + 0.5);
		host.server.m_129783_().m_7967_(mob);
		return mob;
	}

	@Test
	void huntAttackBreakWaterWalkAndDamageRules() {
		ServerLevel level = host.server.m_129783_();
		host.login("Alex", 0).m_6027_(60.5, 64, 0.5);
		for (EntityType<? extends Mob> type : List.of(TheWindowsjsonModEntities.CORRUPTEDEXE.get(), TheWindowsjsonModEntities.THE_WINDOW.get())) {
			int z0 = type == TheWindowsjsonModEntities.THE_WINDOW.get() ? 40 : 0;
			Mob mob = spawn(type, z0);
			// The first damage source must never hurt either type; the second hurts THE_WINDOW
			// only.
			assertFalse(mob.m_6469_(level.m_269111_().m_269341_(), 5));
			assertEquals(type == TheWindowsjsonModEntities.THE_WINDOW.get(), mob.m_6469_(level.m_269111_().m_269264_(), 5));
			// Fills x 6 to 14, y 55 to 63, four blocks either side of the lane, so the mob starts
			// above the filled area.
			for (int x = 6; x < 15; x++)
				for (int z = z0 - 4; z <= z0 + 4; z++)
					for (int y = 55; y < 64; y++)
						level.m_46597_(new BlockPos(x, y, z), Blocks.f_49990_.m_49966_());
			// A wall 8 blocks high at x 3 across the lane stands between the mob and the player.
			for (int y = 64; y < 72; y++)
				for (int z = z0 - 4; z <= z0 + 4; z++)
					level.m_46597_(new BlockPos(3, y, z), Blocks.f_50652_.m_49966_());
			mob.m_146870_();
			mob = spawn(type, z0);
			double minY = 64;
			int changes = level.blockChanges.size();
			for (int i = 0; i < 200; i++, host.tick(1))
				minY = mob.m_20185_() < 6 ? minY : Math.min(minY, mob.m_20186_());
			assertTrue(minY > 63, type + " sank to " + minY);
			// At least one logged change must turn a block of the wall's type into one that passes
			// m_60795_.
			assertTrue(level.blockChanges.subList(changes, level.blockChanges.size()).stream().anyMatch(c -> c.from().m_60734_() == Blocks.f_50652_ && c.to().m_60795_()), type + " broke no wall");
			mob.m_146870_();
			// A lane 20 further on is clear of the wall and the pit, and up to 200 ticks are
			// allowed for the first drop in the player's health.
			mob = spawn(type, z0 + 20);
			float hp = player.m_21223_();
			for (int i = 0; i < 200 && player.m_21223_() == hp; i++)
				host.tick(1);
			assertSame(player, mob.m_5448_(), type.toString());
			assertTrue(player.m_21223_() < hp, type.toString());
			mob.m_146870_();
		}
	}
}
