// Stand-in host: the start example (client + server with the mod; reads player lines from stdin or a file, prints what is new).
package net.minecraftforge.host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.stream.Collectors;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.host.client.ClientHost;
import net.minecraftforge.host.mixin.MixinClassLoader;
import net.minecraftforge.host.mixin.MixinHost;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

public class Start {
	private static final Path WORLD = Path.of("run", "world");
	private static Host host;
	private static ServerPlayer player;
	private static ClientHost client;
	private static Minecraft mc;
	private static final Map<List<?>, Integer> seen = new IdentityHashMap<>();
	private static Map<Integer, String> entities = new HashMap<>();
	private static String status = "", screen = "", frame = "", clientStatus = "", drawn = "";
	private static Set<Path> files = Set.of();
	private static boolean delete;

	public static void main(String[] args) throws Throwable {
		if (!(Start.class.getClassLoader() instanceof MixinClassLoader)) {
			System.setProperty("log4j2.level", "INFO"); // the mod's LOGGER lines show
			MixinHost.launch(Start.class.getName(), args); // the mod's mixins apply to classes loaded from here on
			System.out.flush();
			System.exit(0); // the mod's world-deletion watcher thread would keep the JVM for 60 s
		}
		host = new Host(Path.of("run"), true);
		client = ClientHost.get();
		mc = client.minecraft;
		System.out.println("== title screen: " + describe(mc.f_91080_));
		for (var child : mc.f_91080_.m_6702_())
			if (child instanceof AbstractWidget w)
				System.out.println("   button \"" + w.m_6035_().getString() + "\" at " + w.m_252754_() + "," + w.m_252907_());
		if (mc.f_91080_ instanceof TitleScreen title && title.splash() != null)
			System.out.println("   splash: \"" + title.splash().text() + "\"");
		System.out.println("   frame: " + frameSummary(client.renderFrame(1.0F)));
		files = files(WORLD);
		player = host.login("Steve", 4);
		System.out.println("== Steve (op) logged in at " + pos(player.m_20183_()));
		client.renderFrame(1.0F);
		report();
		BufferedReader in = args.length > 0 ? Files.newBufferedReader(Path.of(args[0])) : new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			line = line.strip();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			System.out.println("> " + line);
			try {
				if (!run(line))
					break;
			} catch (RuntimeException e) {
				System.out.println("  ! " + e);
			}
			client.renderFrame(1.0F);
			report();
		}
		quit();
	}

	private static boolean run(String line) {
		String[] w = line.split("\\s+");
		if (line.startsWith("/"))
			return host.command(player, line.substring(1)) != null; // a refusal shows in chat as the usual command error
		switch (w[0]) {
		case "tick", "wait" -> {
			for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
				host.tick(1);
				if (!player.f_8906_.disconnectLog.isEmpty() && host.server.m_6846_().m_11314_().contains(player))
					host.logout(player); // the server closed the connection: the client shows the disconnect screen, the player leaves
			}
		}
		case "break" -> say("break", host.breakBlock(player, at(w)));
		case "place" -> say("place", host.placeBlock(player, at(w), block(w[4])));
		case "use" -> {
			say("use", host.useBlock(player, at(w)));
			container();
		}
		case "put" -> put(at(w));
		case "attack" -> {
			Entity target = target(w);
			host.attack(player, target);
			System.out.println("  attacked " + target);
		}
		case "face" -> face(w.length > 3 ? Vec3.m_82512_(at(w)) : target(w).m_146892_());
		case "rejoin" -> {
			if (host.server.m_6846_().m_11314_().contains(player))
				host.logout(player);
			player = host.login(player.m_36316_().getName(), 4);
			System.out.println("== " + player.m_36316_().getName() + " logged in again at " + pos(player.m_20183_()));
		}
		case "advancement" -> say("advancement", host.award(player, new ResourceLocation(w[1])));
		case "kill" -> host.kill(player);
		case "respawn" -> host.respawn(player);
		case "click" -> say("click", client.click(Integer.parseInt(w[1]), Integer.parseInt(w[2])));
		case "look" -> look();
		case "quit", "delete" -> {
			delete = w[0].equals("delete");
			return false;
		}
		default -> System.out.println("  chat " + (host.chat(player, line) ? "sent" : "cancelled"));
		}
		return true;
	}

	private static void quit() throws Exception {
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		Path desktop = Path.of(System.getProperty("user.home"), "Desktop");
		Set<Path> onDesktop = files(desktop);
		host.stop();
		System.out.println("== stopped: levels saved and unloaded");
		if (delete) { // as the world list's Delete button: the world's folder goes
			try (var walk = Files.walk(WORLD)) {
				// The world list's Delete button in Minecraft retries a deletion that fails and
				// reports the error, while here each path is deleted once, children before their
				// folders because of the reverse order, and a file that cannot be removed only
				// makes File.delete return false.
				walk.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
			}
			System.out.println("== left to the title screen and deleted " + WORLD);
		}
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (!before.contains(t) && t.isAlive()) {
				System.out.println("   thread started on unload: " + t.getName() + (delete ? " (waited for)" : " (not waited for)"));
				if (delete)
					t.join();
			}
		for (Path f : files(desktop))
			if (!onDesktop.contains(f))
				System.out.println("   new file on the desktop: " + f + ": " + Files.readString(f));
	}

	private static Entity target(String[] w) {
		Entity e = w.length > 1 && !w[1].equals("nearest") ? player.m_9236_().m_6815_(Integer.parseInt(w[1])) : nearest();
		if (e == null)
			throw new IllegalArgumentException("no such entity");
		return e;
	}

	// the player turns with the mouse to look at the point; the client sends the new rotation to the server
	private static void face(Vec3 to) {
		Vec3 d = to.m_82546_(player.m_146892_());
		float yaw = (float) Math.toDegrees(Math.atan2(-d.f_82479_, d.f_82481_));
		float pitch = (float) -Math.toDegrees(Math.atan2(d.f_82480_, Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82481_ * d.f_82481_)));
		for (Entity e : new Entity[] { player, mc.f_91074_ })
			if (e != null) {
				e.m_146922_(yaw);
				e.m_146926_(pitch);
				e.m_5616_(yaw);
			}
		System.out.printf("  facing yaw %.1f pitch %.1f%n", yaw, pitch);
	}

	// opens the container and shift-clicks each stack of the inventory into its free slots
	private static void put(BlockPos at) {
		if (!host.useBlock(player, at) || !(player.f_36096_ instanceof ChestMenu menu))
			throw new IllegalArgumentException("no container opened at " + pos(at));
		Container box = menu.m_39261_();
		List<ItemStack> inv = player.m_150109_().f_35974_;
		for (int i = 0, slot = 0; i < inv.size(); i++) {
			while (slot < box.m_6643_() && !box.m_8020_(slot).m_41619_())
				slot++;
			if (slot < box.m_6643_() && !inv.get(i).m_41619_()) {
				box.m_6836_(slot, inv.get(i));
				inv.set(i, ItemStack.f_41583_);
			}
		}
		menu.m_38946_();
		container();
	}

	// what the open container's screen shows
	private static void container() {
		if (player.f_36096_ instanceof ChestMenu menu) {
			List<String> slots = new ArrayList<>();
			Container box = menu.m_39261_();
			for (int i = 0; i < box.m_6643_(); i++)
				if (!box.m_8020_(i).m_41619_())
					slots.add(i + ": " + box.m_8020_(i));
			System.out.println("  container: " + (slots.isEmpty() ? "empty" : String.join(" | ", slots)));
			player.m_6915_(); // the player closes its screen
		}
	}

	private static void say(String what, boolean ok) {
		System.out.println("  " + what + (ok ? " done" : " refused/cancelled"));
	}

	private static BlockPos at(String[] w) {
		return new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
	}

	private static BlockState block(String id) {
		Block b = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
		if (b == null)
			throw new IllegalArgumentException("unknown block " + id);
		return b.m_49966_();
	}

	private static Entity nearest() {
		return others().min(Comparator.comparingDouble(player::m_20280_)).orElse(null);
	}

	private static java.util.stream.Stream<Entity> others() {
		return player.m_9236_().allEntities().stream().filter(e -> e != player && !e.m_213877_());
	}

	private static void look() {
		Level level = player.m_9236_();
		System.out.printf("  at %s, yaw %.1f pitch %.1f, camera (yaw, pitch, roll) %s, day time %d%n", pos(player.m_20183_()), player.m_146908_(),
				player.m_146909_(), Arrays.toString(client.lastCameraAngles), level.m_46468_());
		Set<BlockPos> changed = new LinkedHashSet<>();
		for (Level.BlockChange c : level.blockChanges)
			if (near(c.pos(), 16) && !level.m_8055_(c.pos()).m_60795_())
				changed.add(c.pos());
		list("blocks placed near you", changed.stream().map(p -> pos(p) + " " + name(level.m_8055_(p))
				+ level.m_8055_(p).toString().substring(String.valueOf(level.m_8055_(p).m_60734_()).length()).replace('{', '[').replace('}', ']').replace(" ", "")
				+ (level.m_7702_(p) instanceof SignBlockEntity sign ? " \"" + sign.m_277142_() + "\"" : "")).toList());
		list("entities", others().map(e -> e + String.format(" %.0fm", Math.sqrt(player.m_20280_(e)))).toList());
	}

	private static boolean near(BlockPos p, int r) {
		return Math.abs(p.m_123341_() - player.m_20185_()) <= r && Math.abs(p.m_123343_() - player.m_20189_()) <= r;
	}

	private static String pos(BlockPos p) {
		return p.m_123341_() + "," + p.m_123342_() + "," + p.m_123343_();
	}

	private static String name(BlockState s) {
		String id = String.valueOf(ForgeRegistries.BLOCKS.getKey(s.m_60734_()));
		return id.startsWith("minecraft:") ? id.substring(10) : id;
	}

	private static String describe(Screen s) {
		return s == null ? "none" : s.getClass().getSimpleName() + " \"" + s.m_96636_().getString() + "\"";
	}

	private static String frameSummary(GuiGraphics g) {
		long fills = g.draws.stream().filter(d -> d.kind().equals("fill")).count();
		String strings = g.draws.stream().filter(d -> d.text() != null) // with a screen open, where each text is (for click)
				.map(d -> "\"" + d.text() + "\"" + (mc.f_91074_ != null && mc.f_91080_ != null ? "@" + d.x1() + "," + d.y1() : ""))
				.distinct().limit(8).collect(Collectors.joining(" "));
		Map<ResourceLocation, Long> blits = g.draws.stream().filter(d -> d.texture() != null)
				.collect(Collectors.groupingBy(GuiGraphics.Draw::texture, LinkedHashMap::new, Collectors.counting()));
		return fills + " fills, " + blits.size() + " textures blitted " + blits + (strings.isEmpty() ? "" : ", text: " + strings);
	}

	private static Set<Path> files(Path dir) {
		try (var walk = Files.walk(dir)) {
			return walk.filter(Files::isRegularFile).collect(Collectors.toSet());
		} catch (java.io.IOException e) {
			return Set.of();
		}
	}

	// each host log is read from where the last report stopped
	private static <T> List<T> news(List<T> log) {
		int from = Math.min(seen.getOrDefault(log, 0), log.size());
		seen.put(log, log.size());
		return new ArrayList<>(log.subList(from, log.size()));
	}

	private static void report() {
		Level level = player.m_9236_();
		List<String> chat = news(player.chatLog);
		if (mc.f_91074_ != null)
			chat.addAll(news(mc.f_91074_.chatLog));
		list("chat", counted(chat));
		list("action bar", counted(news(player.actionBarLog)));
		List<String> sounds = news(player.soundLog);
		news(level.soundLog).forEach(s -> sounds.add(String.valueOf(s.sound().m_11660_())));
		news(mc.m_91106_().played).forEach(s -> sounds.add(s.m_7904_() + " (client)"));
		list("sounds", counted(sounds));
		String st = String.format("health %.1f in %s, effects %s, inventory %s", player.m_21223_(), level.m_46472_().m_135782_(),
				player.m_21220_().stream().map(e -> e.toString().replaceAll(", Duration: \\d+", "")).sorted().toList(),
				player.m_150109_().f_35974_.stream().filter(i -> !i.m_41619_()).map(Object::toString).toList());
		if (!st.equals(status))
			System.out.println("  player: " + (status = st));
		List<String> blocks = new ArrayList<>();
		for (Level.BlockChange c : news(level.blockChanges))
			if (near(c.pos(), MinecraftServer.CHUNK_LOAD_RADIUS * 16)) // within view distance
				blocks.add(blocks.size() < 6 ? pos(c.pos()) + " " + name(c.from()) + "->" + name(c.to()) : name(c.from()) + "->" + name(c.to()));
		list("blocks", blocks.size() <= 6 ? blocks : counted(blocks));
		list("explosions", counted(news(level.explosionLog).stream().map(e -> String.format("%.0f,%.0f,%.0f r%.1f", e.x, e.y, e.z, e.radius)).toList()));
		Map<Integer, String> now = new HashMap<>();
		others().forEach(e -> now.put(e.m_19879_(), e.toString()));
		List<String> changes = new ArrayList<>();
		now.forEach((id, s) -> { if (!entities.containsKey(id)) changes.add("+" + s); });
		entities.forEach((id, s) -> { if (!now.containsKey(id)) changes.add("-" + s); });
		entities = now;
		list("entities", changes.size() > 8 ? counted(changes.stream().map(s -> s.replaceAll("\\[.*", "")).toList()) : changes);
		list("disconnected", news(player.f_8906_.disconnectLog));
		List<String> packets = new ArrayList<>();
		for (SimpleChannel ch : NetworkRegistry.CHANNELS)
			for (SimpleChannel.Sent s : news(ch.log))
				packets.add((s.direction().name().contains("TO_CLIENT") ? "" : "to server: ") + fields(s.message()));
		list("packets", counted(packets));
		list("particles (client)", counted(news(mc.f_91061_.spawnLog).stream().map(s -> s.type()).toList()));
		list("post effects (client)", news(mc.f_91063_.effectLog));
		Set<Path> old = files;
		files = files(WORLD);
		list("new files", files.stream().filter(f -> !old.contains(f)).map(Path::toString).sorted().toList());
		String sc = describe(mc.f_91080_);
		if (!sc.equals(screen))
			System.out.println("  screen: " + (screen = sc));
		String fr = frameSummary(client.lastFrame) + ", sky's sun " + client.lastSun;
		if (!fr.equals(frame))
			System.out.println("  frame: " + (frame = fr));
		String dr = String.join("\n    ", client.lastEntities).replaceAll(" @[-\\d.,]+", ""); // each renderer's draw, where it is aside
		if (!dr.equals(drawn))
			System.out.println("  entities drawn:" + ((drawn = dr).isEmpty() ? " none" : "\n    " + dr));
		int[] x = new int[1], y = new int[1];
		GLFW.glfwGetWindowPos(mc.m_91268_().m_85439_(), x, y);
		String cl = "resource packs " + mc.m_91099_().m_10523_() + ", game window at " + x[0] + "," + y[0];
		if (!cl.equals(clientStatus))
			System.out.println("  client: " + (clientStatus = cl));
	}

	private static String fields(Object m) {
		StringBuilder b = new StringBuilder(m.getClass().getSimpleName()).append('(');
		for (var f : m.getClass().getDeclaredFields()) {
			if (java.lang.reflect.Modifier.isStatic(f.getModifiers()))
				continue;
			try {
				f.setAccessible(true);
				b.append(b.charAt(b.length() - 1) == '(' ? "" : ",").append(f.getName()).append('=').append(f.get(m));
			} catch (ReflectiveOperationException | RuntimeException e) {
				b.append('?');
			}
		}
		return b.append(')').toString();
	}

	private static List<String> counted(List<String> items) {
		Map<String, Integer> n = new LinkedHashMap<>();
		items.forEach(s -> n.merge(s, 1, Integer::sum));
		return n.entrySet().stream().map(e -> e.getKey() + (e.getValue() > 1 ? " x" + e.getValue() : "")).toList();
	}

	private static void list(String label, Collection<String> items) {
		if (items.isEmpty())
			return;
		List<String> l = new ArrayList<>(items);
		String shown = String.join(" | ", l.subList(0, Math.min(8, l.size())));
		System.out.println("  " + label + ": " + shown + (l.size() > 8 ? " | ... +" + (l.size() - 8) + " more" : ""));
	}
}
