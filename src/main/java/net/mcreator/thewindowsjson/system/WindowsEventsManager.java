/*
 * Runs a server-side timer that fires numbered events at a randomly chosen online player, with
 * events coming faster as more of them fire. At each server tick end, onServerTick first runs due
 * tasks queued through schedule, then, once players are present, counts down ticksUntilNextEvent.
 * When the countdown runs out it picks a player, draws an id by weight in pickEvent, hands it to
 * execute and sets a new delay in scheduleNext. stage, derived from eventCount, sets both the
 * delay range and the highest id offered. Action events skip the timer and go through
 * triggerActionEvent, limited by a per-player cooldown.
 */
package net.mcreator.thewindowsjson.system;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public final class WindowsEventsManager {
	/**
	 * Counted only from the first tick on which players are present; 2400 ticks is two minutes at
	 * the standard 20 ticks per second.
	 */
	public static final int INITIAL_DELAY_TICKS = 2400;

	/**
	 * Inclusive delay bounds in ticks for each stage; scheduleNext draws uniformly between a
	 * stage's MIN and MAX, and the ranges shrink from stage 1 to 4.
	 */
	private static final int STAGE_1_MIN = 1200;
	private static final int STAGE_1_MAX = 2400;
	private static final int STAGE_2_MIN = 900;
	private static final int STAGE_2_MAX = 1800;
	private static final int STAGE_3_MIN = 600;
	private static final int STAGE_3_MAX = 1200;
	private static final int STAGE_4_MIN = 300;
	private static final int STAGE_4_MAX = 800;

	/**
	 * Four stages of 20 events make one cycle of 80; after the 80th event the counters reset and
	 * stage returns to 1.
	 */
	private static final int EVENTS_PER_STAGE = 20;
	private static final int EVENTS_PER_CYCLE = 80;

	/**
	 * Created lazily by init or get; every static entry point goes through get, so there is one
	 * instance.
	 */
	private static WindowsEventsManager INSTANCE;

	private int ticksUntilNextEvent = INITIAL_DELAY_TICKS;
	/**
	 * -1 means no event since start or since the last cycle reset.
	 */
	private int lastEvent = -1;
	private int eventCount = 0;
	/**
	 * Unlike eventCount, this is never reset.
	 */
	private long totalEventCount = 0L;
	private boolean initialized;

	private final Random random = new Random();
	/**
	 * Ids already fired in the current cycle, which pickEvent skips; cleared when the cycle ends
	 * or when nothing is left to pick.
	 */
	private final Set<Integer> usedEvents = new HashSet<>();
	private final List<DelayedTask> delayed = new ArrayList<>();
	/**
	 * Remaining cooldown ticks per player UUID for triggerActionEvent; an entry is removed when it
	 * counts down to zero.
	 */
	private final Map<UUID, Integer> actionCooldown = new HashMap<>();

	private static final class DelayedTask {
		int ticks;
		final Runnable action;

		DelayedTask(int ticks, Runnable action) {
			this.ticks = ticks;
			this.action = action;
		}
	}

	/**
	 * Registering on the Forge event bus is what makes onPlayerJoin and onServerTick run; init's
	 * null check means this happens once.
	 */
	private WindowsEventsManager() {
		MinecraftForge.EVENT_BUS.register(this);
		WindowsEventHooks.init();
		WorldDeletionWatcher.init();
	}

	public static void init() {
		if (INSTANCE == null) {
			INSTANCE = new WindowsEventsManager();
		}
	}

	public static WindowsEventsManager get() {
		init();
		return INSTANCE;
	}

	@SubscribeEvent
	public void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer p)) {
			return;
		}
		// The flag is set in the player's persistent data before the three events run, so ids 72
		// to 74 fire once per player and never from the timer, which excludes them.
		if (!p.getPersistentData().m_128471_("windows_initial_events_fired")) {
			p.getPersistentData().m_128379_("windows_initial_events_fired", true);
			ServerLevel l = (ServerLevel) p.m_9236_();
			WindowsEvents_03.execute(72, p, l);
			WindowsEvents_03.execute(73, p, l);
			WindowsEvents_03.execute(74, p, l);
		}
	}

	@SubscribeEvent
	public void onServerTick(TickEvent.ServerTickEvent e) {
		if (e.phase != TickEvent.Phase.END) {
			return;
		}
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server == null) {
			return;
		}
		ServerLevel level = server.m_129783_();
		if (level == null) {
			return;
		}

		// Delayed tasks are counted down even when no player is online, ahead of the early returns
		// below.
		tickDelayed();

		if (level.m_6907_().isEmpty()) {
			return;
		}
		// The first tick with players only restarts the full initial delay, so the first event
		// comes INITIAL_DELAY_TICKS after players appear.
		if (!initialized) {
			initialized = true;
			ticksUntilNextEvent = INITIAL_DELAY_TICKS;
			return;
		}

		// Iterates over a copy of the keys because entries are removed inside the loop; a cooldown
		// set to 100 is gone after 100 such ticks.
		for (UUID id : new ArrayList<>(actionCooldown.keySet())) {
			int n = actionCooldown.get(id) - 1;
			if (n <= 0) {
				actionCooldown.remove(id);
			} else {
				actionCooldown.put(id, n);
			}
		}
		if (--ticksUntilNextEvent > 0) {
			return;
		}

		ServerPlayer player = pickPlayer(level);
		if (player == null) {
			scheduleNext();
			return;
		}
		int id = pickEvent(player, level);
		// With no eligible id, the used set is cleared and another draw is tried 20 ticks later,
		// without counting an event or calling scheduleNext.
		if (id <= 0) {
			usedEvents.clear();
			ticksUntilNextEvent = 20;
			return;
		}
		lastEvent = id;
		eventCount++;
		totalEventCount++;
		usedEvents.add(id);
		execute(id, player, level);
		// Checked after execute, so the 80th event still runs in stage 4; scheduleNext below then
		// already sees stage 1.
		if (eventCount >= EVENTS_PER_CYCLE) {
			eventCount = 0;
			usedEvents.clear();
			lastEvent = -1;
		}
		scheduleNext();
	}

	/**
	 * Routes by id range: 1 to 30, 31 to 60, and 61 upward each go to their own handler class.
	 */
	private void execute(int id, ServerPlayer p, ServerLevel l) {
		if (id <= 30) {
			WindowsEvents_01.execute(id, p, l);
		} else if (id <= 60) {
			WindowsEvents_02.execute(id, p, l);
		} else {
			WindowsEvents_03.execute(id, p, l);
		}
	}

	private void scheduleNext() {
		int min;
		int max;
		switch (stage()) {
			case 1 -> {
				min = STAGE_1_MIN;
				max = STAGE_1_MAX;
			}
			case 2 -> {
				min = STAGE_2_MIN;
				max = STAGE_2_MAX;
			}
			case 3 -> {
				min = STAGE_3_MIN;
				max = STAGE_3_MAX;
			}
			default -> {
				min = STAGE_4_MIN;
				max = STAGE_4_MAX;
			}
		}
		// nextInt's bound is exclusive, hence +1: stage 1 gives 1200 plus 0 to 1200, so 1200 to
		// 2400 ticks.
		ticksUntilNextEvent = min + random.nextInt(max - min + 1);
	}

	/**
	 * eventCount 0 to 19 gives stage 1, 20 to 39 stage 2, 40 to 59 stage 3 and 60 to 79 stage 4;
	 * the modulo keeps the result cycling.
	 */
	private int stage() {
		int progress = eventCount % EVENTS_PER_CYCLE;
		if (progress < EVENTS_PER_STAGE) {
			return 1;
		} else if (progress < EVENTS_PER_STAGE * 2) {
			return 2;
		} else if (progress < EVENTS_PER_STAGE * 3) {
			return 3;
		}
		return 4;
	}

	/**
	 * Later stages add ids on top of earlier ones: 1 to 30, then up to 60, 70 and 80.
	 */
	private int maxEventForStage(int st) {
		return switch (st) {
			case 1 -> 30;
			case 2 -> 60;
			case 3 -> 70;
			default -> 80;
		};
	}

	/**
	 * Weighted random pick among ids up to the stage maximum that are unused this cycle, not
	 * action events, not 72 to 74, and of positive weight. Example: weights 10, 80 and 10 total
	 * 100; a draw of 85 passes the running sums 10 and 90, so the second id wins. Returns -1 when
	 * nothing qualifies.
	 */
	private int pickEvent(ServerPlayer p, ServerLevel l) {
		int st = stage();
		int maxEvent = maxEventForStage(st);
		List<Integer> available = new ArrayList<>();
		for (int id = 1; id <= maxEvent; id++) {
			if (!usedEvents.contains(id) && !isActionEvent(id)) {
				// 72-74 only fire once on first join
				if (id >= 72 && id <= 74) {
					continue;
				}
				if (weight(id, p, l, st) > 0) {
					available.add(id);
				}
			}
		}
		if (available.isEmpty()) {
			return -1;
		}
		int totalWeight = 0;
		for (int id : available) {
			totalWeight += weight(id, p, l, st);
		}
		if (totalWeight <= 0) {
			return -1;
		}
		int randomValue = random.nextInt(totalWeight);
		int current = 0;
		for (int id : available) {
			current += weight(id, p, l, st);
			if (randomValue < current) {
				return id;
			}
		}
		return available.get(random.nextInt(available.size()));
	}

	// Events that are only triggered through triggerActionEvent, never by the timer
	private boolean isActionEvent(int id) {
		return id == 10 || id == 24 || id == 26 || id == 37 || id == 46 || id == 55 || id == 59;
	}

	/**
	 * Returns 0 when an id's world condition is unmet, for instance 15 with no chest entity within
	 * 12 blocks. Otherwise it returns a base of 10 plus stage and context bonuses. Example: id 75
	 * in stage 4 gets 10 + 8 + 12 + 25 + 15 + 25 = 95; id 15 in stage 1 with a chest nearby gets
	 * 10 + 70 = 80.
	 */
	private int weight(int id, ServerPlayer p, ServerLevel l, int st) {
		if (isActionEvent(id)) {
			return 0;
		}
		if (id >= 72 && id <= 74) {
			return 0;
		}

		if (id == 10) {
			long lastUsed = p.getPersistentData().m_128454_("the_windowsjson_no_drop_last_used");
			long currentTime = l.m_46467_();
			long cooldown = 72000L;

			if (currentTime - lastUsed < cooldown) {
				return 0;
			}
			if (random.nextInt(100) > 5) {
				return 0;
			}
			return 1;
		}

		if (id == 1 && nearestDoorOrGlass(p, l, 6) == null) {
			return 0;
		}
		if (id == 15 && nearestChest(p, l, 12) == null) {
			return 0;
		}
		if (id == 17 && !hasBedNearby(p, l, 8)) {
			return 0;
		}
		if (id == 31 && !hasBreakableBlockNearby(p, l, 4)) {
			return 0;
		}
		if (id == 40 && !hasBreakableBlockNearby(p, l, 25)) {
			return 0;
		}
		if (id == 43 && l.m_45976_(Animal.class, p.m_20191_().m_82400_(48)).isEmpty()) {
			return 0;
		}
		if (id == 44 && l.m_45976_(Animal.class, p.m_20191_().m_82400_(16)).isEmpty()) {
			return 0;
		}
		if (id == 50 && nearestDoor(p, l, 10) == null) {
			return 0;
		}
		if (id == 51 && nearbyLeaves(p, l, 15).isEmpty()) {
			return 0;
		}
		if (id == 66 && !hasStoredTorches(p)) {
			return 0;
		}
		if (id == 68 && nearbyGlass(p, l, 30).isEmpty()) {
			return 0;
		}

		int w = 10;

		// Stage bonuses favour ids from 31 up as stages rise, and ids from 61 and 71 up most in
		// stage 4.
		if (st >= 2 && id >= 31) {
			w += 8;
		}
		if (st >= 3) {
			if (id >= 31)
				w += 12;
			else
				w += 4;
		}
		if (st == 3 && id >= 61) {
			w += 15;
		}
		if (st == 4) {
			w += 25;
			if (id >= 61)
				w += 15;
			if (id >= 71)
				w += 25;
		}

		// Context bonuses recheck some conditions above, sometimes at a narrower radius: id 43 is
		// eligible with an animal within 48 but gains 55 only within 12, and id 50 needs a door
		// within 10 but gains only within 8.
		if (id == 15 && nearestChest(p, l, 12) != null) {
			w += 70;
		}
		if (id == 1 && nearestDoorOrGlass(p, l, 6) != null) {
			w += 40;
		}
		if (id == 17 && hasBedNearby(p, l, 8)) {
			w += 50;
		}
		if (id == 18 && isInside(p, l)) {
			w += 45;
		}
		if (id == 32 && !l.m_45976_(Mob.class, p.m_20191_().m_82400_(12)).isEmpty()) {
			w += 30;
		}
		if (id == 43 && !l.m_45976_(Animal.class, p.m_20191_().m_82400_(12)).isEmpty()) {
			w += 55;
		}
		if (id == 50 && nearestDoor(p, l, 8) != null) {
			w += 55;
		}
		if (id == 51 && !nearbyLeaves(p, l, 15).isEmpty()) {
			w += 40;
		}
		if (id == 68 && !nearbyGlass(p, l, 30).isEmpty()) {
			w += 40;
		}

		if (id == 31) {
			w += 10;
		}

		return w;
	}

	/**
	 * Horizontal reach is radius, but vertical reach is capped at 3 below and 4 above, so radius
	 * 25 scans 51 by 8 by 51 positions; stops at the first state passing all three checks.
	 */
	private boolean hasBreakableBlockNearby(ServerPlayer p, ServerLevel l, int radius) {
		BlockPos c = p.m_20183_();
		for (BlockPos q : BlockPos.m_121940_(c.m_7918_(-radius, -Math.min(radius, 3), -radius),
				c.m_7918_(radius, Math.min(radius, 4), radius))) {
			BlockState state = l.m_8055_(q);
			if (!state.m_60795_() && !state.m_60713_(Blocks.f_50752_) && !state.m_278721_()) {
				return true;
			}
		}
		return false;
	}

	private boolean hasBedNearby(ServerPlayer p, ServerLevel l, int radius) {
		BlockPos c = p.m_20183_();
		// Vertical reach is fixed at 3 either way, whatever the radius.
		for (BlockPos q : BlockPos.m_121940_(c.m_7918_(-radius, -3, -radius), c.m_7918_(radius, 3, radius))) {
			if (l.m_8055_(q).m_60734_() instanceof BedBlock) {
				return true;
			}
		}
		return false;
	}

	private boolean hasStoredTorches(ServerPlayer p) {
		// True when the list under this key in the player's persistent data has any entry.
		return !p.getPersistentData().m_128437_("windows_player_torches", 10).isEmpty();
	}

	private boolean isInside(ServerPlayer p, ServerLevel l) {
		// Looks at the positions 2 and 3 from the player's block position; both must fail the same
		// state check.
		return !l.m_8055_(p.m_20183_().m_6630_(2)).m_60795_() && !l.m_8055_(p.m_20183_().m_6630_(3)).m_60795_();
	}

	/**
	 * Scans a cube of side 2r+1 around the player and keeps the chest entity with the lowest
	 * distance value to the block centre. On a tie it keeps the first one found, since the
	 * comparison is strict. Returns null when none is found.
	 */
	private BlockPos nearestChest(ServerPlayer p, ServerLevel l, int r) {
		BlockPos best = null;
		double d = Double.MAX_VALUE;
		for (BlockPos q : BlockPos.m_121940_(p.m_20183_().m_7918_(-r, -r, -r), p.m_20183_().m_7918_(r, r, r))) {
			if (l.m_7702_(q) instanceof ChestBlockEntity) {
				double dd = p.m_20275_(q.m_123341_() + 0.5, q.m_123342_() + 0.5, q.m_123343_() + 0.5);
				if (dd < d) {
					d = dd;
					best = q.m_7949_();
				}
			}
		}
		return best;
	}

	/**
	 * Same scan as nearestChest, but tests the block type instead of the block entity.
	 */
	private BlockPos nearestDoor(ServerPlayer p, ServerLevel l, int r) {
		BlockPos best = null;
		double d = Double.MAX_VALUE;
		for (BlockPos q : BlockPos.m_121940_(p.m_20183_().m_7918_(-r, -r, -r), p.m_20183_().m_7918_(r, r, r))) {
			if (l.m_8055_(q).m_60734_() instanceof DoorBlock) {
				double dd = p.m_20275_(q.m_123341_() + 0.5, q.m_123342_() + 0.5, q.m_123343_() + 0.5);
				if (dd < d) {
					d = dd;
					best = q.m_7949_();
				}
			}
		}
		return best;
	}

	/**
	 * Same nearest scan, matching any door or either of two specific block types.
	 */
	private BlockPos nearestDoorOrGlass(ServerPlayer p, ServerLevel l, int r) {
		BlockPos best = null;
		double d = Double.MAX_VALUE;
		for (BlockPos q : BlockPos.m_121940_(p.m_20183_().m_7918_(-r, -r, -r), p.m_20183_().m_7918_(r, r, r))) {
			Block b = l.m_8055_(q).m_60734_();
			if (b instanceof DoorBlock || b == Blocks.f_50058_ || b == Blocks.f_50185_) {
				double dd = p.m_20275_(q.m_123341_() + 0.5, q.m_123342_() + 0.5, q.m_123343_() + 0.5);
				if (dd < d) {
					d = dd;
					best = q.m_7949_();
				}
			}
		}
		return best;
	}

	/**
	 * Collects every matching position in the cube instead of stopping at the first; weight only
	 * asks whether the list is empty.
	 */
	private List<BlockPos> nearbyLeaves(ServerPlayer p, ServerLevel l, int r) {
		List<BlockPos> result = new ArrayList<>();
		for (BlockPos q : BlockPos.m_121940_(p.m_20183_().m_7918_(-r, -r, -r), p.m_20183_().m_7918_(r, r, r))) {
			if (l.m_8055_(q).m_204336_(BlockTags.f_13035_)) {
				result.add(q.m_7949_());
			}
		}
		return result;
	}

	private List<BlockPos> nearbyGlass(ServerPlayer p, ServerLevel l, int r) {
		List<BlockPos> result = new ArrayList<>();
		for (BlockPos q : BlockPos.m_121940_(p.m_20183_().m_7918_(-r, -r, -r), p.m_20183_().m_7918_(r, r, r))) {
			BlockState state = l.m_8055_(q);
			if (state.m_60713_(Blocks.f_50058_) || state.m_60713_(Blocks.f_50185_)) {
				result.add(q.m_7949_());
			}
		}
		return result;
	}

	/**
	 * The cooldown is set before the id is checked, so even an id with no branch below blocks that
	 * player for 100 ticks. Ids 10, 24 and 26 go to the first handler, and 37, 46, 55 and 59 to
	 * the second.
	 */
	public static void triggerActionEvent(ServerPlayer p, int id) {
		WindowsEventsManager manager = get();
		if (manager.actionCooldown.containsKey(p.m_20148_())) {
			return;
		}
		manager.actionCooldown.put(p.m_20148_(), 100);
		ServerLevel l = (ServerLevel) p.m_9236_();
		if (id == 10) {
			WindowsEvents_01.execute(10, p, l);
		} else if (id == 24) {
			WindowsEvents_01.execute(24, p, l);
		} else if (id == 26) {
			WindowsEvents_01.execute(26, p, l);
		} else if (id == 37 || id == 46 || id == 55 || id == 59) {
			WindowsEvents_02.execute(id, p, l);
		}
	}

	/**
	 * Uniform choice among the level's players; null only for an empty list.
	 */
	private ServerPlayer pickPlayer(ServerLevel l) {
		if (l.m_6907_().isEmpty()) {
			return null;
		}
		return l.m_6907_().get(random.nextInt(l.m_6907_().size()));
	}

	/**
	 * Decrements every task on a copy of the list, then removes and runs the ones at zero. Tasks
	 * added by a running action are first counted on the next tick. An action that throws is
	 * skipped and the rest still run.
	 */
	private void tickDelayed() {
		if (delayed.isEmpty()) {
			return;
		}
		List<DelayedTask> done = new ArrayList<>();
		for (DelayedTask t : new ArrayList<>(delayed)) {
			if (--t.ticks <= 0) {
				done.add(t);
			}
		}
		for (DelayedTask t : done) {
			delayed.remove(t);
			try {
				t.action.run();
			} catch (Throwable e) {
			}
		}
	}

	/**
	 * Zero or negative ticks become 1, so the task runs at the next server tick end.
	 */
	public static void schedule(int ticks, Runnable action) {
		get().delayed.add(new DelayedTask(Math.max(1, ticks), action));
	}

	public int getTicksUntilNextEvent() {
		return ticksUntilNextEvent;
	}

	public int getLastEvent() {
		return lastEvent;
	}

	public int getEventCount() {
		return eventCount;
	}

	public long getTotalEventCount() {
		return totalEventCount;
	}

	public int getCurrentStage() {
		return stage();
	}

	public int getUsedEventCount() {
		return usedEvents.size();
	}

	/**
	 * The countdown is decremented before its check, so 1 fires an event on the next counted tick.
	 */
	public void forceNextEvent() {
		ticksUntilNextEvent = 1;
	}

	public void setNextEventInTicks(int ticks) {
		ticksUntilNextEvent = Math.max(1, ticks);
	}
}
