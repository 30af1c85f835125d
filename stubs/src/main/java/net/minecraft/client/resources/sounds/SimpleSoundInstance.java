// Stand-in for Minecraft 1.20.1's net.minecraft.client.resources.sounds.SimpleSoundInstance (host stand-in, see README).
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

/**
 * Keeps no attenuation, delay or random source, unlike Minecraft.
 */
public class SimpleSoundInstance implements SoundInstance {
	private final ResourceLocation location;
	private final SoundSource source;
	private final float volume;
	private final float pitch;
	private final boolean looping;
	public final double x, y, z;
	public final boolean relative;

	public SimpleSoundInstance(ResourceLocation location, SoundSource source, float volume, float pitch, boolean looping, boolean relative, double x, double y, double z) {
		this.location = location;
		this.source = source;
		this.volume = volume;
		this.pitch = pitch;
		this.looping = looping;
		this.relative = relative;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public SimpleSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch, double x, double y, double z) {
		this(sound.m_11660_(), source, volume, pitch, false, false, x, y, z);
	}

	public static SimpleSoundInstance m_119745_(SoundEvent sound) {
		return new SimpleSoundInstance(sound.m_11660_(), SoundSource.MUSIC, 1.0F, 1.0F, false, true, 0, 0, 0);
	}

	public static SimpleSoundInstance m_119752_(SoundEvent sound, float pitch) {
		return m_119755_(sound, pitch, 0.25F);
	}

	public static SimpleSoundInstance m_119755_(SoundEvent sound, float pitch, float volume) {
		return new SimpleSoundInstance(sound.m_11660_(), SoundSource.MASTER, volume, pitch, false, true, 0, 0, 0);
	}

	@Override
	public ResourceLocation m_7904_() {
		return location;
	}

	@Override
	public SoundSource m_8070_() {
		return source;
	}

	@Override
	public float m_7769_() {
		// Stored volume as given; Minecraft scales it by the resolved sound's sampled volume.
		return volume;
	}

	@Override
	public float m_7783_() {
		// Unscaled too; Minecraft multiplies by the resolved sound's pitch.
		return pitch;
	}

	@Override
	public boolean m_7775_() {
		return looping;
	}

	@Override
	public String toString() {
		return location + " [" + source + "] vol " + volume + " pitch " + pitch + (relative ? "" : String.format(" @%.1f,%.1f,%.1f", x, y, z));
	}
}
