/*
 * Tests SmileEntity. Every third advancement that the mod counts spawns one 11.4 to 15.8 blocks
 * from the player, and only one may exist at a time. Coming close or looking at one sends a single
 * SmileEventPacket, then comes the smile sound, a chat line and a red overlay. The Smile is
 * removed 100 ticks later and a black fill follows. Methods run in name order, so the advancement
 * test runs first.
 */
package net.mcreator.thewindowsjson;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.mcreator.thewindowsjson.entity.SmileEntity;
import net.mcreator.thewindowsjson.init.TheWindowsjsonModEntities;
import net.mcreator.thewindowsjson.network.SmileEventPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.host.client.ClientHost;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.MethodName.class)
class SmileTest extends HostTestBase {
	private static List<SmileEntity> smiles() {
		return player.m_284548_().m_6443_(SmileEntity.class, player.m_20191_().m_82400_(40), s -> s.m_6084_());
	}

	private static void award(String path) {
		assertTrue(host.award(player, new ResourceLocation(path)), path);
	}

	private static long packets() {
		return TheWindowsjsonMod.PACKET_HANDLER.log.stream().filter(s -> s.message() instanceof SmileEventPacket).count();
	}

	private static boolean redOverlay() {
		// True when the last frame has a fill whose low 24 colour bits equal 0xFF0000, whatever
		// its top byte.
		return ClientHost.get().lastFrame.draws.stream().anyMatch(d -> d.kind().equals("fill") && (d.color() & 0xFFFFFF) == 0xFF0000);
	}

	@Test
	void everyThirdRealAdvancementSpawnsASmileThatScaresWhenApproached() {
		// Recipe unlocks are not counted: root, the recipe and mine_stone bring nothing, and
		// upgrade_tools, the third story advancement, brings the Smile.
		award("story/root");
		award("recipes/misc/crafting_table");
		award("story/mine_stone");
		assertTrue(smiles().isEmpty());
		award("story/upgrade_tools");
		List<SmileEntity> s = smiles();
		assertEquals(1, s.size());
		SmileEntity smile = s.get(0);
		double d = Math.hypot(smile.m_20185_() - player.m_20185_(), smile.m_20189_() - player.m_20189_());
		assertTrue(d >= 11.4 && d <= 15.8, "distance " + d);
		// With the view angle set to -90 and the Smile about 12 to 16 blocks off, no packet may be
		// sent, as the message says: not seen and too far.
		player.m_146926_(-90F);
		host.tick(5);
		assertEquals(0, packets(), "not seen, too far");
		award("story/smelt_iron");
		award("story/mine_diamond");
		award("the_windowsjson:delete_the_world");
		assertEquals(1, smiles().size(), "one Smile at a time");
		// Standing 5 blocks from the Smile fires the event on the next tick, with the sound in the
		// level's log at once; the client chat line and the overlay show a tick later.
		player.m_6027_(smile.m_20185_() + 5, player.m_20186_(), smile.m_20189_());
		host.tick(1);
		assertEquals(1, packets());
		assertTrue(player.m_9236_().soundLog.stream().anyMatch(p -> p.sound().m_11660_().m_135815_().equals("horror_smile_sound")));
		host.tick(1);
		assertTrue(ClientHost.get().minecraft.f_91074_.chatLog.contains("ARE YOU HAVING FUN?"));
		assertTrue(redOverlay());
		// 97 and then 2 more ticks bracket the removal, 100 ticks after the trigger, and no second
		// packet is sent.
		host.tick(97);
		assertTrue(smile.m_6084_());
		host.tick(2);
		assertFalse(smile.m_6084_(), "removed 100 ticks later");
		assertEquals(1, packets());
		host.tick(1);
		assertFalse(redOverlay());
		assertTrue(ClientHost.get().lastFrame.draws.stream().anyMatch(x -> x.kind().equals("fill") && x.color() == 0xFF000000), "black screen");
	}

	@Test
	void lookingAtASmileFromAfarStartsTheEvent() {
		// The Smile stands 20 blocks along +z. With the view at -90 nothing happens for 3 ticks,
		// then setting it to 0 with yaw 0 sends exactly one packet, and no second one follows.
		player.m_6027_(100.5, 64, 100.5);
		player.m_146926_(-90F);
		player.m_146922_(0F);
		SmileEntity smile = TheWindowsjsonModEntities.SMILE.get().m_20615_(player.m_284548_());
		smile.m_6027_(100.5, 64, 120.5);
		player.m_284548_().m_7967_(smile);
		long before = packets();
		host.tick(3);
		assertEquals(before, packets());
		player.m_146926_(0F);
		host.tick(1);
		assertEquals(before + 1, packets());
		host.tick(5);
		assertEquals(before + 1, packets(), "once per Smile");
		// The Smile is discarded and the player put back at the origin.
		smile.m_146870_();
		player.m_6027_(0.5, 64, 0.5);
		host.tick(20);
	}
}
