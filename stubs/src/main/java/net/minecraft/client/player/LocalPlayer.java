// Stand-in for Minecraft 1.20.1's net.minecraft.client.player.LocalPlayer (host stand-in, see README).
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.sounds.SoundEvent;

// The client's player; the host copies its position and rotation from the server player each tick
public class LocalPlayer extends AbstractClientPlayer {
	public LocalPlayer(ClientLevel level, GameProfile profile) {
		super(level, profile);
	}

	@Override
	public void m_5496_(SoundEvent sound, float volume, float pitch) {
		m_9236_().m_7785_(m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch, false);
	}
}
