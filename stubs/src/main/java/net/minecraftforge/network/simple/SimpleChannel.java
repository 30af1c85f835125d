// Stand-in for Forge 47's net.minecraftforge.network.simple.SimpleChannel (host stand-in, see README).
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
	public record Sent(NetworkDirection direction, String player, Object message, int bytes) {
	}

	private record Codec<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
			BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
	}

	private final ResourceLocation name;
	private final Map<Class<?>, Codec<?>> codecs = new HashMap<>();
	public final List<Sent> log = new ArrayList<>();
	public static ServerPlayer clientPlayer;

	public SimpleChannel(ResourceLocation name) {
		this.name = name;
	}

	public ResourceLocation getName() {
		return name;
	}

	public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
			Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
		for (Codec<?> c : codecs.values())
			if (c.index() == index)
				throw new IllegalArgumentException("Duplicate message index " + index + " on " + name);
		if (codecs.put(messageType, new Codec<>(index, encoder, decoder, messageConsumer)) != null)
			throw new IllegalArgumentException("Duplicate message type " + messageType.getName() + " on " + name);
	}

	public <M> void send(PacketDistributor.PacketTarget target, M message) {
		for (ServerPlayer player : target.players()) {
			deliver(message, NetworkDirection.PLAY_TO_CLIENT, null,
					FMLEnvironment.dist == Dist.CLIENT && player == clientPlayer, player.m_36316_().getName());
		}
	}

	public <M> void sendToServer(M message) {
		deliver(message, NetworkDirection.PLAY_TO_SERVER, clientPlayer, clientPlayer != null,
				clientPlayer == null ? "?" : clientPlayer.m_36316_().getName());
	}

	@SuppressWarnings("unchecked")
	private <M> void deliver(M message, NetworkDirection dir, ServerPlayer sender, boolean handle, String player) {
		Codec<M> codec = (Codec<M>) codecs.get(message.getClass());
		if (codec == null)
			throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
		FriendlyByteBuf buf = new FriendlyByteBuf();
		codec.encoder().accept(message, buf);
		int size = buf.readableBytes();
		log.add(new Sent(dir, player, message, size));
		// Decodes and runs the handler at once on the same thread, and only for the local player;
		// Forge writes the bytes to the connection and handles them on receipt.
		if (handle) {
			M decoded = codec.decoder().apply(buf);
			NetworkEvent.Context ctx = new NetworkEvent.Context(dir, sender);
			codec.handler().accept(decoded, () -> ctx);
		}
	}
}
