/*
 * Separate from the stage-based manager, this fires action 1 of WindowsEvents_PC at one random
 * online player every 15 to 35 minutes of server ticks, using its own static counter and target
 * tick.
 */
package net.mcreator.thewindowsjson.system;

import java.util.List;
import java.util.Random;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WindowsEventsScheduler {

	private static int tickCounter = 0;
	private static int nextTriggerAt = 0;
	private static final Random RANDOM = new Random();

	/**
	 * 18000 and 42000 ticks at 20 ticks per second; resetTimer picks uniformly between them,
	 * relative to tickCounter.
	 */
	private static final int MIN_INTERVAL_TICKS = 20 * 60 * 15;
	private static final int MAX_INTERVAL_TICKS = 20 * 60 * 35;

	private static void resetTimer() {
		nextTriggerAt = tickCounter + MIN_INTERVAL_TICKS + RANDOM.nextInt((MAX_INTERVAL_TICKS - MIN_INTERVAL_TICKS) + 1);
	}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END) {
			return;
		}

		// The first tick end only arms the timer; nextTriggerAt never returns to 0, since
		// resetTimer adds at least 18000.
		if (nextTriggerAt == 0) {
			resetTimer();
			return;
		}

		tickCounter++;

		if (tickCounter >= nextTriggerAt) {
			triggerRandomEvent();
			resetTimer();
		}
	}

	private static void triggerRandomEvent() {
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server == null) {
			return;
		}

		// With nobody online the trigger is skipped, but the timer still resets.
		List<ServerPlayer> players = server.m_6846_().m_11314_();
		if (players.isEmpty()) {
			return;
		}

		ServerPlayer target = players.get(RANDOM.nextInt(players.size()));

		WindowsEvents_PC.execute(1, target);
	}
}
