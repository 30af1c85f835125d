// Stand-in for Forge 47's net.minecraftforge.network.PlayMessages (host stand-in, see README).
package net.minecraftforge.network;

import net.minecraft.world.entity.Entity;

public class PlayMessages {
	public static class SpawnEntity {
		private final Entity entity;

		public SpawnEntity(Entity entity) {
			this.entity = entity;
		}

		public Entity getEntity() {
			return entity;
		}

		public int getEntityId() {
			return entity.m_19879_();
		}
	}
}
