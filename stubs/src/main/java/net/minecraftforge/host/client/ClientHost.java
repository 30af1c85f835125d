// Stand-in host: the client side (Minecraft, LocalPlayer, ClientLevel over the server's world, client ticks and recorded frames).
package net.minecraftforge.host.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.host.ClientSide;

public class ClientHost implements ClientSide {
	private static ClientHost instance;
	public final Minecraft minecraft;
	private ServerPlayer serverPlayer;
	private Map<EntityType<?>, EntityRenderer<?>> renderers;
	private float lastServerYaw, lastServerPitch;
	private int serverChatSeen, localChatSeen;
	public int mouseX = -1, mouseY = -1;
	public long frames;
	public GuiGraphics lastFrame;
	public List<String> lastEntities = new ArrayList<>();
	public float[] lastCameraAngles = new float[3];
	public boolean lastHandRendered;
	public ResourceLocation lastSun;

	public ClientHost() {
		instance = this;
		this.minecraft = new Minecraft();
	}

	public static ClientHost get() {
		return instance;
	}

	@Override
	public void registerClient(IEventBus modBus) {
		String namespace = FMLJavaModLoadingContext.get().getModId();
		modBus.post(new EntityRenderersEvent.RegisterRenderers());
		modBus.post(new RegisterParticleProvidersEvent(minecraft.f_91061_));
		modBus.post(new RegisterGuiOverlaysEvent(minecraft.f_91065_.overlays(), namespace));
		renderers = null;
		if (minecraft.f_91080_ == null)
			minecraft.m_91152_(new TitleScreen());
	}

	@Override
	public void start(MinecraftServer server, ServerPlayer player) {
		this.serverPlayer = player;
		serverChatSeen = player.chatLog.size();
		// The client level reads the server's level directly; nothing passes over a network as in
		// Minecraft.
		ClientLevel level = new ClientLevel(player.m_9236_());
		minecraft.f_91073_ = level;
		minecraft.f_91061_.m_107342_(level);
		minecraft.f_91074_ = new LocalPlayer(level, player.m_36316_());
		minecraft.f_91074_.m_20234_(player.m_19879_());
		minecraft.f_91074_.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
		lastServerYaw = player.m_146908_();
		lastServerPitch = player.m_146909_();
		localChatSeen = 0;
		minecraft.m_91152_(null);
	}

	@Override
	public void stop() {
		MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
		minecraft.f_91074_ = null;
		minecraft.f_91073_ = null;
		serverPlayer = null;
		minecraft.m_91152_(null);
		minecraft.m_91268_().close();
	}

	private void syncPlayer() {
		LocalPlayer local = minecraft.f_91074_;
		Level serverLevel = serverPlayer.m_9236_();
		// A change of level on the server side, such as a change of dimension, gets a new
		// ClientLevel, and the local player is moved into it.
		if (minecraft.f_91073_.serverLevel() != serverLevel) {
			minecraft.f_91073_ = new ClientLevel(serverLevel);
			minecraft.f_91061_.m_107342_(minecraft.f_91073_);
			local.m_284535_(minecraft.f_91073_);
		}
		local.f_19854_ = local.m_20185_();
		local.f_19855_ = local.m_20186_();
		local.f_19856_ = local.m_20189_();
		local.m_6034_(serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_());
		// A rotation changed on the server, for example by tp, wins. Otherwise the local rotation
		// is copied up, standing in for movement packets.
		if (serverPlayer.m_146908_() != lastServerYaw || serverPlayer.m_146909_() != lastServerPitch) {
			local.m_146922_(serverPlayer.m_146908_());
			local.m_146926_(serverPlayer.m_146909_());
		} else {
			serverPlayer.m_146922_(local.m_146908_());
			serverPlayer.m_146926_(local.m_146909_());
			serverPlayer.m_5616_(local.m_6080_());
		}
		lastServerYaw = serverPlayer.m_146908_();
		lastServerPitch = serverPlayer.m_146909_();
		local.m_21153_(serverPlayer.m_21223_());
		local.f_19797_++;
		ChatComponent chat = minecraft.f_91065_.m_93076_();
		chat.ticks++;
		// Both counters only grow, so each chat line from either log is added to the chat
		// component exactly once.
		for (; serverChatSeen < serverPlayer.chatLog.size(); serverChatSeen++)
			chat.add(serverPlayer.chatLog.get(serverChatSeen));
		for (; localChatSeen < local.chatLog.size(); localChatSeen++)
			chat.add(local.chatLog.get(localChatSeen));
	}

	@Override
	public void tick() {
		if (serverPlayer != null && minecraft.f_91074_ != null)
			syncPlayer();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		if (minecraft.f_91080_ != null)
			minecraft.f_91080_.m_86600_();
		if (minecraft.f_91073_ != null)
			minecraft.f_91061_.m_107388_();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
		// A frame is drawn once per client tick with partial tick 1, unlike Minecraft, which draws
		// frames apart from ticks.
		renderFrame(1.0F);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public GuiGraphics renderFrame(float partialTick) {
		GuiGraphics graphics = new GuiGraphics(minecraft);
		MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
		LocalPlayer player = minecraft.f_91074_;
		lastHandRendered = false;
		if (minecraft.f_91073_ != null && player != null) {
			ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(minecraft.f_91063_, minecraft.f_91063_.m_109153_(), partialTick,
					player.m_146908_(), player.m_146909_(), 0.0F);
			MinecraftForge.EVENT_BUS.post(angles);
			lastCameraAngles = new float[] { angles.getYaw(), angles.getPitch(), angles.getRoll() };
			minecraft.f_91060_.m_202423_(new PoseStack(), new org.joml.Matrix4f(), partialTick, minecraft.f_91063_.m_109153_(), false, () -> {
			});
			lastSun = RenderSystem.shaderTextures[0];
			if (renderers == null)
				renderers = EntityRenderers.m_174049_(new EntityRendererProvider.Context());
			for (Entity entity : minecraft.f_91073_.m_104735_()) {
				if (entity.m_19879_() == player.m_19879_())
					continue;
				EntityRenderer renderer = renderers.get(entity.m_6095_());
				if (renderer != null)
					renderer.m_7392_(entity, entity.m_146908_(), partialTick, new PoseStack(), buffers, 0xF000F0);
				else
					buffers.drawn().add(entity.getClass().getSimpleName() + "#" + entity.m_19879_() + " (vanilla renderer)");
			}
			if (!minecraft.f_91066_.f_92062_)
				lastHandRendered = !MinecraftForge.EVENT_BUS.post(new RenderHandEvent(InteractionHand.MAIN_HAND, new PoseStack(), partialTick));
			if (!minecraft.f_91066_.f_92062_)
				minecraft.f_91065_.m_280421_(graphics, partialTick);
		}
		if (minecraft.f_91080_ != null) {
			if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(minecraft.f_91080_, graphics, mouseX, mouseY, partialTick)))
				minecraft.f_91080_.m_88315_(graphics, mouseX, mouseY, partialTick);
			if (minecraft.f_91080_ != null)
				MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(minecraft.f_91080_, graphics, mouseX, mouseY, partialTick));
		}
		lastFrame = graphics;
		lastEntities = buffers.drawn();
		frames++;
		return graphics;
	}

	public boolean click(int x, int y) {
		mouseX = x;
		mouseY = y;
		// Clicks are sent as the left button (button 0) only.
		return minecraft.f_91080_ != null && minecraft.f_91080_.m_6375_(x, y, 0);
	}

	public static void receiveParticles(Level serverLevel, ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc == null || mc.f_91073_ == null || mc.f_91073_.serverLevel() != serverLevel)
			return;
		if (count == 0) {
			mc.f_91061_.m_107370_(particle, x, y, z, speed * dx, speed * dy, speed * dz);
			return;
		}
		java.util.Random random = new java.util.Random();
		for (int i = 0; i < count; i++)
			mc.f_91061_.m_107370_(particle, x + random.nextGaussian() * dx, y + random.nextGaussian() * dy, z + random.nextGaussian() * dz,
					random.nextGaussian() * speed, random.nextGaussian() * speed, random.nextGaussian() * speed);
	}
}
