/*
 * Covers the ERRORENTITY event and the client effects driven by GlitchPacket. The first test
 * accepts any of three outcomes just after tick 36000: an entity spawned, a chat line starting
 * with §7, or one of TITLES drawn. It then places an entity one block from the player and expects
 * it removed after a tick, with a new bolt logged and a mob effect on the player. The second test
 * sends packets to this player only and reads the last client frame after each tick.
 */
package net.mcreator.thewindowsjson;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.mcreator.thewindowsjson.entity.ERRORENTITYEntity;
import net.mcreator.thewindowsjson.init.TheWindowsjsonModEntities;
import net.mcreator.thewindowsjson.network.GlitchPacket;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.host.client.ClientHost;
import net.minecraftforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

class ErrorEntityTest extends HostTestBase {
	/**
	 * Title strings the client may draw; both tests use them to detect the titles outcome.
	 */
	static final List<String> TITLES = List.of("DELETE THE WORLD", "I SEE YOU", "ERROR", "LEAVE", "1872", "BEHIND YOU");

	static ERRORENTITYEntity errorEntity() {
		// First ERRORENTITYEntity in the server level's entity list that the filter's m_213877_
		// check does not exclude, or null when there is none.
		return (ERRORENTITYEntity) host.server.m_129783_().allEntities().stream().filter(e -> e instanceof ERRORENTITYEntity && !e.m_213877_()).findFirst().orElse(null);
	}

	@Test
	void oneOfSevenEventsEvery36000TicksAndTouchStrikes() {
		// 35990 ticks plus the 12 below straddle tick 36000, so the event must fall in the second
		// step.
		host.tick(35990);
		int chat = player.chatLog.size();
		assertNull(errorEntity());
		host.tick(12);
		boolean spawned = errorEntity() != null, lore = player.chatLog.subList(chat, player.chatLog.size()).stream().anyMatch(m -> m.startsWith("§7")),
				titles = ClientHost.get().lastFrame.strings().stream().anyMatch(TITLES::contains);
		assertTrue(spawned || lore || titles, "no event");
		ERRORENTITYEntity e = TheWindowsjsonModEntities.ERRORENTITY.get().m_20615_(host.server.m_129783_());
		e.m_6027_(player.m_20185_() + 1, player.m_20186_(), player.m_20189_());
		host.server.m_129783_().m_7967_(e);
		int bolts = host.server.m_129783_().lightningLog.size();
		host.tick(1);
		assertTrue(e.m_213877_());
		assertTrue(host.server.m_129783_().lightningLog.size() > bolts);
		assertTrue(player.m_21023_(MobEffects.f_19610_));
	}

	@Test
	void glitchPacketDrivesClientEffects() {
		ERRORENTITYEntity chaser = TheWindowsjsonModEntities.ERRORENTITY.get().m_20615_(host.server.m_129783_());
		chaser.m_6027_(player.m_20185_() + 20, player.m_20186_(), player.m_20189_());
		host.server.m_129783_().m_7967_(chaser);
		// A text sent with true must be drawn exactly once per frame, together with one fill
		// starting left of x -40, while the chaser stands 20 blocks away.
		send(new GlitchPacket("Go away.", true));
		host.tick(1);
		assertEquals(1, ClientHost.get().lastFrame.strings().stream().filter("Go away."::equals).count(), "drawn once a frame");
		assertEquals(1, ClientHost.get().lastFrame.draws.stream().filter(d -> d.kind().equals("fill") && d.x1() < -40).count());
		// An empty text with false clears the drawn text on the next frame.
		send(new GlitchPacket("", false));
		host.tick(1);
		assertFalse(ClientHost.get().lastFrame.strings().contains("Go away."));
		// Control words are sent as the text: CHAOS_TITLES_START must bring up a title, and
		// FREEZE_CAMERA must keep the client camera at the yaw it had, even after the player is
		// turned by 90 degrees.
		send(new GlitchPacket("CHAOS_TITLES_START", false));
		host.tick(1);
		assertTrue(ClientHost.get().lastFrame.strings().stream().anyMatch(TITLES::contains));
		float yaw = player.m_146908_();
		send(new GlitchPacket("FREEZE_CAMERA", false));
		host.tick(1);
		player.m_146922_(yaw + 90);
		host.tick(1);
		assertEquals(yaw, ClientHost.get().lastCameraAngles[0], 0.01);
		// The chaser is discarded so it is not left in the shared world.
		chaser.m_146870_();
	}

	static void send(Object msg) {
		// Sends any message through the mod's packet handler to the shared player only.
		TheWindowsjsonMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), msg);
	}
}
