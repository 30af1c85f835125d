// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerPlayer (host stand-in, see README).
package net.minecraft.server.level;

import java.util.Optional;
import java.util.OptionalInt;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;

public class ServerPlayer extends Player {
	public final MinecraftServer f_8924_;
	public ServerGamePacketListenerImpl f_8906_;
	private final PlayerAdvancements advancements;
	private ResourceKey<Level> respawnDimension = Level.f_46428_;
	private BlockPos respawnPosition;
	private float respawnAngle;
	private int containerCounter;

	public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
		super(level, BlockPos.f_121853_, 0.0F, profile);
		this.f_8924_ = server;
		this.advancements = new PlayerAdvancements(this);
		this.f_8906_ = new ServerGamePacketListenerImpl(server, this);
	}

	@Override
	public OptionalInt m_5893_(MenuProvider provider) {
		if (provider == null)
			return OptionalInt.empty();
		if (f_36096_ != f_36095_)
			m_6915_();
		containerCounter = containerCounter % 100 + 1;
		AbstractContainerMenu menu = provider.m_7208_(containerCounter, m_150109_(), this);
		if (menu == null)
			return OptionalInt.empty();
		// Sends no open-screen packet and skips menu initialisation, unlike Minecraft.
		f_36096_ = menu;
		MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Open(this, menu));
		return OptionalInt.of(containerCounter);
	}

	@Override
	public void m_6915_() {
		f_36096_.m_6877_(this);
		super.m_6915_();
	}

	public ServerLevel m_284548_() {
		return (ServerLevel) m_9236_();
	}

	@Override
	public MinecraftServer m_20194_() {
		return f_8924_;
	}

	public PlayerAdvancements m_8960_() {
		return advancements;
	}

	public void m_8999_(ServerLevel level, double x, double y, double z, float yaw, float pitch) {
		m_8127_();
		Level old = m_9236_();
		if (level == old) {
			f_8906_.m_9774_(x, y, z, yaw, pitch);
			return;
		}
		// Not removed from the old level and no respawn packet is sent, unlike Minecraft.
		m_284535_(level);
		m_7678_(x, y, z, yaw, pitch);
		m_5616_(yaw);
		level.m_7967_(this);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, old.m_46472_(), level.m_46472_()));
	}

	@Override
	public Entity m_5489_(ServerLevel level) {
		// Keeps coordinates, skips portal placement, unlike Minecraft.
		m_8999_(level, m_20185_(), m_20186_(), m_20189_(), m_146908_(), m_146909_());
		return this;
	}

	// Forge's sleep event, then the game's rule: a bed is slept in only at night (clear weather's bounds)
	public boolean m_7720_(BlockPos pos) {
		PlayerSleepInBedEvent event = new PlayerSleepInBedEvent(this, Optional.of(pos));
		MinecraftForge.EVENT_BUS.post(event);
		if (event.getResultStatus() != null)
			return false;
		// Only the clock counts here; Minecraft's night test also passes in thunderstorms, and it
		// also rejects beds too far, blocked or near monsters.
		long time = m_9236_().m_46468_() % 24000L;
		if (time < 12542 || time > 23459) {
			m_5661_(Component.m_237113_("You can sleep only at night or during thunderstorms"), true);
			return false;
		}
		m_5802_(pos);
		return true;
	}

	public ResourceKey<Level> m_8963_() {
		return respawnDimension;
	}

	public BlockPos m_8961_() {
		return respawnPosition;
	}

	public float m_8962_() {
		return respawnAngle;
	}
}
