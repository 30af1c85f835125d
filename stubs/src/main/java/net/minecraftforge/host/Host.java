// Stand-in host: the integrated server (levels, login, ticks, commands, chat, player actions, stop) around the loaded mod.
package net.minecraftforge.host;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import net.minecraft.advancements.Advancement;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.server.ServerLifecycleHooks;

public class Host {
	private static final String[][] VANILLA_ADVANCEMENTS = { { "story/root", "crafting_table" }, { "story/mine_stone", "get_stone" },
			{ "story/upgrade_tools", "stone_pickaxe" }, { "story/smelt_iron", "iron" }, { "story/mine_diamond", "diamond" },
			{ "recipes/misc/crafting_table", "has_the_recipe" } };

	public final ModLoader loader;
	public final MinecraftServer server;
	public final ClientSide client;
	private final Map<UUID, ServerPlayer> savedPlayers = new HashMap<>();

	public Host(Path runDir, boolean withClient) {
		this.client = withClient ? createClient() : null;
		this.loader = ModLoader.load(withClient ? Dist.CLIENT : Dist.DEDICATED_SERVER, client);
		this.server = new MinecraftServer(runDir, "world", false);
		ServerLifecycleHooks.handleServerStarting(server);
		ClassLoader cl = Host.class.getClassLoader();
		server.addLevel(new ServerLevel(server, Level.f_46428_));
		for (String file : ModResources.find(cl, "data", ".json").keySet()) {
			String[] parts = file.split("/", 4);
			if (parts.length == 4 && parts[2].equals("dimension"))
				server.addLevel(new ServerLevel(server, ResourceKey.m_135785_(Registries.f_256858_,
						new ResourceLocation(parts[1], parts[3].substring(0, parts[3].length() - 5)))));
		}
		loadAdvancements(cl);
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
		for (ServerLevel level : server.m_129785_())
			MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level));
	}

	private static ClientSide createClient() {
		try {
			return (ClientSide) Class.forName(ClientSide.IMPLEMENTATION, true, Host.class.getClassLoader()).getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("No client side " + ClientSide.IMPLEMENTATION, e);
		}
	}

	private void loadAdvancements(ClassLoader cl) {
		for (String[] v : VANILLA_ADVANCEMENTS)
			server.m_129889_().add(new Advancement(new ResourceLocation("minecraft", v[0]), List.of(v[1])));
		for (Map.Entry<String, String> e : ModResources.find(cl, "data", ".json").entrySet()) {
			String[] parts = e.getKey().split("/", 4);
			if (parts.length < 4 || !parts[2].equals("advancements"))
				continue;
			JsonObject json = JsonParser.parseString(e.getValue()).getAsJsonObject();
			List<String> criteria = json.has("criteria") ? new ArrayList<>(json.getAsJsonObject("criteria").keySet()) : List.of();
			server.m_129889_().add(new Advancement(new ResourceLocation(parts[1], parts[3].substring(0, parts[3].length() - 5)), criteria));
		}
	}

	public ServerPlayer login(String name, int opLevel) {
		UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8));
		server.m_6846_().setOpLevel(id, opLevel);
		ServerPlayer player = savedPlayers.remove(id);
		if (player == null) {
			player = new ServerPlayer(server, server.m_129783_(), new GameProfile(id, name));
			player.m_6027_(0.5, 64, 0.5);
		}
		player.m_284548_().m_7967_(player);
		server.m_6846_().m_11314_().add(player);
		if (client != null && SimpleChannel.clientPlayer == null) {
			SimpleChannel.clientPlayer = player;
			client.start(server, player);
		}
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		server.loadChunksAround(player);
		return player;
	}

	public void logout(ServerPlayer player) {
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
		server.m_6846_().m_11314_().remove(player);
		player.m_142687_(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
		savedPlayers.put(player.m_20148_(), player);
		if (SimpleChannel.clientPlayer == player)
			SimpleChannel.clientPlayer = null;
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			server.m_5705_(() -> true);
			if (client != null)
				client.tick();
		}
	}

	public List<String> command(ServerPlayer player, String line) {
		CommandSourceStack source = new CommandSourceStack(player, player.m_284548_(), server, server.m_6846_().getOpLevel(player.m_20148_()));
		server.m_129892_().m_230957_(source, line);
		return source.failures;
	}

	public boolean chat(ServerPlayer player, String text) {
		ServerChatEvent event = new ServerChatEvent(player, text, Component.m_237113_(text));
		if (MinecraftForge.EVENT_BUS.post(event))
			return false;
		server.m_6846_().m_240416_(Component.m_237113_("<" + player.m_36316_().getName() + "> " + event.getMessage().getString()), false);
		return true;
	}

	public boolean breakBlock(ServerPlayer player, BlockPos pos) {
		ServerLevel level = player.m_284548_();
		BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(level, pos, level.m_8055_(pos), player);
		if (MinecraftForge.EVENT_BUS.post(event))
			return false;
		return level.m_46961_(pos, true);
	}

	public boolean placeBlock(ServerPlayer player, BlockPos pos, BlockState state) {
		ServerLevel level = player.m_284548_();
		BlockState before = level.m_8055_(pos);
		if (state == state.m_60734_().m_49966_()) // a default state is placed as the game places the block item
			state = state.m_60734_().m_5573_(new net.minecraft.world.item.context.BlockPlaceContext(level, player, InteractionHand.MAIN_HAND,
					net.minecraft.world.item.ItemStack.f_41583_, new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5), Direction.UP, pos, false)));
		level.m_7731_(pos, state, 3);
		BlockEvent.EntityPlaceEvent event = new BlockEvent.EntityPlaceEvent(level, pos, state, level.m_8055_(pos.m_7495_()), player);
		if (MinecraftForge.EVENT_BUS.post(event)) {
			level.m_7731_(pos, before, 3);
			return false;
		}
		return true;
	}

	public boolean useBlock(ServerPlayer player, BlockPos pos) {
		ServerLevel level = player.m_284548_();
		PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos, Direction.UP);
		if (MinecraftForge.EVENT_BUS.post(event))
			return false;
		BlockHitResult hit = new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5), Direction.UP, pos, false);
		level.m_8055_(pos).m_60664_(level, player, InteractionHand.MAIN_HAND, hit);
		return true;
	}

	public boolean sleep(ServerPlayer player, BlockPos bed) {
		if (MinecraftForge.EVENT_BUS.post(new PlayerSleepInBedEvent(player, Optional.of(bed))))
			return false;
		player.m_5802_(bed);
		return true;
	}

	public void attack(ServerPlayer player, Entity target) {
		player.m_5706_(target);
	}

	public boolean award(ServerPlayer player, ResourceLocation id) {
		Advancement advancement = server.m_129889_().m_136041_(id);
		if (advancement == null)
			return false;
		boolean any = false;
		for (String criterion : advancement.getCriteriaNames())
			any |= player.m_8960_().m_135988_(advancement, criterion);
		return any;
	}

	public void kill(ServerPlayer player) {
		player.m_6074_();
	}

	public void respawn(ServerPlayer player) {
		ServerLevel level = server.m_129880_(player.m_8963_());
		BlockPos pos = player.m_8961_();
		if (level == null || pos == null) {
			level = server.m_129783_();
			pos = new BlockPos(0, 64, 0);
		}
		player.m_21153_(player.m_21233_());
		player.m_8999_(level, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, player.m_8962_(), 0.0F);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false));
	}

	public void stop() {
		for (ServerPlayer player : new ArrayList<>(server.m_6846_().m_11314_()))
			logout(player);
		for (ServerLevel level : server.m_129785_()) {
			level.save();
			MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(level));
		}
		ServerLifecycleHooks.handleServerStopped(server);
		if (client != null)
			client.stop();
	}

}
