// Stand-in for Forge 47's net.minecraftforge.network.NetworkHooks (host stand-in, see README).
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;

public class NetworkHooks {
	public record SpawnEntityPacket(int entityId, PlayMessages.SpawnEntity message) implements Packet<ClientGamePacketListener> {
	}

	public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
		// Builds a plain record; Forge wraps the message as a vanilla packet on its play channel.
		return new SpawnEntityPacket(entity.m_19879_(), new PlayMessages.SpawnEntity(entity));
	}
}
