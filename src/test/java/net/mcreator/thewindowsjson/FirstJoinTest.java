/*
 * Checks login handling: the first login must set three persistent flags and send visuals 10, 11
 * and 12. Any later login, including one after the host restarts on the same directory, must send
 * only 10 and 12, keep the red-rain flag and keep the stored day time.
 */
package net.mcreator.thewindowsjson;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraftforge.host.Host;

import org.junit.jupiter.api.Test;

class FirstJoinTest extends HostTestBase {
	@Test
	void firstLoginRunsPermanentEventsOnceAndLaterLoginsResendPackAndSun() {
		var data = player.getPersistentData();
		for (String flag : new String[] { "windows_old_pack", "windows_red_rain", "windows_broken_sun" })
			assertTrue(data.m_128471_(flag), flag);
		assertEquals(List.of(10, 11, 12), CommandTest.visuals(0).subList(0, 3));
		host.logout(player);
		// The packet log size before logging in again marks where that login's visuals begin.
		int sent = TheWindowsjsonMod.PACKET_HANDLER.log.size();
		player = host.login("Steve", 4);
		assertEquals(List.of(10, 12), CommandTest.visuals(sent));
		assertTrue(player.getPersistentData().m_128471_("windows_red_rain"));
		host.server.m_129783_().m_8615_(30000);
		host.stop(); // a second run on the same world: the same player, the day time kept
		host = new Host(runDir, true);
		sent = TheWindowsjsonMod.PACKET_HANDLER.log.size();
		player = host.login("Steve", 4);
		assertEquals(List.of(10, 12), CommandTest.visuals(sent));
		assertEquals(30000, player.m_9236_().m_46468_());
	}
}
