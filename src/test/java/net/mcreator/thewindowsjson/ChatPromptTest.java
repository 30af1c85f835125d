/*
 * Checks chat handling through the shared host and player from HostTestBase. Known prompts must
 * get exactly one reply 40 ticks later, and other text must get none. Swears are counted up to
 * three: the third spawns a CorruptedexeEntity, and the player dies 20 ticks later. After a
 * respawn the entity goes away and the count starts again from one.
 */
package net.mcreator.thewindowsjson;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;

import net.mcreator.thewindowsjson.entity.CorruptedexeEntity;

import org.junit.jupiter.api.Test;

class ChatPromptTest extends HostTestBase {
	/**
	 * Newest line in the player's chat log; the log must not be empty.
	 */
	private static String last() {
		return player.chatLog.get(player.chatLog.size() - 1);
	}

	/**
	 * The size is taken after the player's own line is logged, so only the reply counts. Nothing
	 * may arrive in the first 39 ticks, and exactly one line must arrive on the 40th tick.
	 */
	private static String reply(String text) {
		host.chat(player, text);
		int before = player.chatLog.size();
		host.tick(39);
		assertEquals(before, player.chatLog.size(), "reply before 40 ticks to " + text);
		host.tick(1);
		assertEquals(before + 1, player.chatLog.size(), text);
		return last();
	}

	@Test
	void promptsGetADelayedReplyFromTheWindowOrCorrupted() {
		assertTrue(Set.of("The_Window: Hello", "Corrupted.exe: Hi").contains(reply("Hello")));
		assertTrue(Set.of("Corrupted.exe: I am the one who will make you delete the world.", "The_Window: I am God, I created everything.")
				.contains(reply("Who  are you")));
		assertEquals("Corrupted.exe: He's in charge here. He's a great dane here.", reply("window"));
		assertEquals("The_Window: My first creation.", reply("Corrupted"));
		int before = player.chatLog.size();
		host.chat(player, "ok");
		host.chat(player, "this is nothing, the class was fun");
		host.chat(player, "яблоко");
		// Only the player's own three lines appear; 60 ticks pass with no reply and no warning.
		host.tick(60);
		assertEquals(before + 3, player.chatLog.size(), "the three lines, no reply and no warning");
	}

	/**
	 * The warning must already be the second-newest line right after chatting, with one more line
	 * logged after it.
	 */
	private static String swear(String text) {
		host.chat(player, text);
		return player.chatLog.get(player.chatLog.size() - 2);
	}

	@Test
	void thirdSwearSpawnsCorruptedAndKillsThenCountResets() {
		assertEquals("The_Window: Watch your language. (1/3)", swear("fuck this"));
		assertEquals("The_Window: Watch your language. (2/3)", swear("Oh SHIT man"));
		int before = player.chatLog.size();
		host.tick(60);
		// The 60 ticks show that the two swears queued no delayed reply.
		assertEquals(before, player.chatLog.size(), "a swear gets no prompt reply");
		assertEquals("The_Window: That's enough.", swear("блять"));
		// Exactly one CorruptedexeEntity must be found in the player's box grown by 8 via
		// m_82400_.
		List<CorruptedexeEntity> exe = player.m_284548_().m_45976_(CorruptedexeEntity.class, player.m_20191_().m_82400_(8));
		assertEquals(1, exe.size());
		assertTrue(player.m_6084_());
		host.tick(20);
		assertFalse(player.m_6084_(), "killed 20 ticks later");
		host.respawn(player);
		host.tick(80);
		assertFalse(exe.get(0).m_6084_(), "Corrupted.exe leaves");
		// After the reset, counting restarts at 1/3.
		assertEquals("The_Window: Watch your language. (1/3)", swear("damn it"));
		assertEquals("The_Window: Watch your language. (2/3)", swear("what the fuck"));
	}
}
