// Stand-in for Minecraft 1.20.1's net.minecraft.client.resources.sounds.SoundInstance (host stand-in, see README).
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public interface SoundInstance {
	ResourceLocation m_7904_();

	SoundSource m_8070_();

	float m_7769_();

	float m_7783_();

	boolean m_7775_();
}
