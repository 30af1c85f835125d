// Stand-in for Minecraft 1.20.1's net.minecraft.client.particle.ParticleEngine (host stand-in, see README).
package net.minecraft.client.particle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleEngine {
	@FunctionalInterface
	public interface SpriteParticleRegistration<T extends ParticleOptions> {
		ParticleProvider<T> m_107405_(SpriteSet sprites);
	}

	public record Spawn(String type, double x, double y, double z, Particle particle) {
		@Override
		public String toString() {
			return type + String.format(" @%.1f,%.1f,%.1f", x, y, z) + (particle == null ? " (no provider)" : " -> " + particle.getClass().getSimpleName());
		}
	}

	static class MutableSpriteSet implements SpriteSet {
		final List<TextureAtlasSprite> sprites = new ArrayList<>();

		@Override
		public TextureAtlasSprite m_5819_(int age, int lifetime) {
			// A lifetime of 0 counts as 1 here; Minecraft divides by it directly.
			return sprites.get(age * (sprites.size() - 1) / Math.max(1, lifetime));
		}

		@Override
		public TextureAtlasSprite m_213979_(RandomSource random) {
			return sprites.get(random.m_188503_(sprites.size()));
		}
	}

	private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
	private final Map<ParticleType<?>, MutableSpriteSet> spriteSets = new HashMap<>();
	private final List<Particle> particles = new ArrayList<>();
	public final List<Spawn> spawnLog = new ArrayList<>();
	private ClientLevel level;

	public void m_107342_(ClientLevel level) {
		this.level = level;
		particles.clear();
	}

	public <T extends ParticleOptions> void m_107381_(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
		MutableSpriteSet set = new MutableSpriteSet();
		spriteSets.put(type, set);
		providers.put(type, registration.m_107405_(set));
	}

	/**
	 * Loads textures lazily, on first spawn, from the type's particle JSON. A missing file or an
	 * empty list silently falls back to one sprite named after the id, unlike Minecraft, which
	 * loads textures at resource reload.
	 */
	private void loadSprites(ParticleType<?> type, MutableSpriteSet set) {
		ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(type);
		if (id == null)
			id = new ResourceLocation("minecraft", "generic");
		String json = "/assets/" + id.m_135827_() + "/particles/" + id.m_135815_() + ".json";
		try (InputStream in = ParticleEngine.class.getResourceAsStream(json)) {
			if (in != null) {
				JsonObject o = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
				o.getAsJsonArray("textures").forEach(t -> set.sprites.add(new TextureAtlasSprite(new ResourceLocation(t.getAsString()))));
			}
		} catch (Exception e) {
			throw new IllegalStateException("Bad particle definition " + json, e);
		}
		if (set.sprites.isEmpty())
			set.sprites.add(new TextureAtlasSprite(id));
	}

	@SuppressWarnings("unchecked")
	public <T extends ParticleOptions> Particle m_107370_(T options, double x, double y, double z, double xd, double yd, double zd) {
		ParticleType<?> type = options.m_6012_();
		MutableSpriteSet set = spriteSets.get(type);
		if (set != null && set.sprites.isEmpty())
			loadSprites(type, set);
		ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(type);
		Particle particle = provider == null || level == null ? null : provider.m_6966_(options, level, x, y, z, xd, yd, zd);
		ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(type);
		// Logs every call, even when no provider or level exists and nothing is made.
		spawnLog.add(new Spawn(id == null ? type.getClass().getSimpleName() : id.toString(), x, y, z, particle));
		if (particle != null)
			particles.add(particle);
		return particle;
	}

	public void m_107388_() {
		for (Particle p : new ArrayList<>(particles)) {
			p.m_5989_();
			if (!p.m_107276_())
				particles.remove(p);
		}
	}
}
