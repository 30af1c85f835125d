// Stand-in host: world generation's feature step: the placed features that the mods' forge:add_features biome modifiers add, read from their data and placed as a chunk first generates.
package net.minecraftforge.host;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraftforge.registries.ForgeRegistries;

public record WorldgenFeature(String id, Feature<FeatureConfiguration> feature, FeatureConfiguration config, JsonArray placement) {
	public static List<WorldgenFeature> load(ClassLoader cl) {
		Map<String, String> data = ModResources.find(cl, "data", ".json");
		List<WorldgenFeature> out = new ArrayList<>();
		data.forEach((path, text) -> {
			if (!path.split("/", 3)[2].startsWith("forge/biome_modifier/"))
				return;
			JsonObject modifier = JsonParser.parseString(text).getAsJsonObject();
			JsonElement features = modifier.get("features");
			// Modifiers of other types are skipped. The biomes field is never read, so every added
			// feature goes into every chunk.
			if (modifier.get("type").getAsString().equals("forge:add_features"))
				for (JsonElement id : features.isJsonArray() ? features.getAsJsonArray() : List.of(features))
					out.add(read(data, id.getAsString()));
		});
		return out;
	}

	private static JsonObject json(Map<String, String> data, String kind, String id) {
		ResourceLocation rl = new ResourceLocation(id);
		return JsonParser.parseString(data.get("data/" + rl.m_135827_() + "/worldgen/" + kind + "/" + rl.m_135815_() + ".json")).getAsJsonObject();
	}

	@SuppressWarnings("unchecked")
	private static WorldgenFeature read(Map<String, String> data, String id) {
		JsonObject placed = json(data, "placed_feature", id), configured = json(data, "configured_feature", placed.get("feature").getAsString());
		Feature<?> feature = ForgeRegistries.FEATURES.getValue(new ResourceLocation(configured.get("type").getAsString()));
		// Only random_patch features can be read, and only a simple_block with one fixed state.
		// Anything else stops loading.
		if (feature.configType != RandomPatchConfiguration.f_67902_)
			throw new IllegalStateException(id + ": no reader for " + feature.configType.getSimpleName());
		// the patch's feature: a simple_block of one state, on the free spots its block_predicate_filter lets through
		JsonObject c = configured.getAsJsonObject("config"), toPlace = c.getAsJsonObject("feature").getAsJsonObject("feature").getAsJsonObject("config").getAsJsonObject("to_place");
		FeatureConfiguration config = new RandomPatchConfiguration(c.get("tries").getAsInt(), c.get("xz_spread").getAsInt(), c.get("y_spread").getAsInt(),
				ForgeRegistries.BLOCKS.getValue(new ResourceLocation(toPlace.getAsJsonObject("state").get("Name").getAsString())).m_49966_());
		return new WorldgenFeature(id, (Feature<FeatureConfiguration>) feature, config, placed.getAsJsonArray("placement"));
	}

	public void place(ServerLevel level, ChunkPos chunk) {
		RandomSource random = RandomSource.m_216327_();
		// The seed comes from the chunk position and the feature id, not from the world seed and
		// decoration step as in vanilla generation.
		random.m_188584_(chunk.m_45588_() * 31 + id.hashCode());
		List<BlockPos> at = List.of(new BlockPos(chunk.m_45604_(), level.m_141937_(), chunk.m_45605_()));
		for (JsonElement e : placement) {
			JsonObject m = e.getAsJsonObject();
			List<BlockPos> next = new ArrayList<>();
			for (BlockPos p : at)
				switch (m.get("type").getAsString()) {
				case "minecraft:count" -> {
					for (int i = m.get("count").getAsInt(); i > 0; i--)
						next.add(p);
				}
				case "minecraft:in_square" -> next.add(p.m_7918_(random.m_188503_(16), 0, random.m_188503_(16)));
				case "minecraft:heightmap" -> next.add(new BlockPos(p.m_123341_(), level.m_6924_(Heightmap.Types.valueOf(m.get("heightmap").getAsString()), p.m_123341_(), p.m_123343_()), p.m_123343_()));
				// A count placement takes only a constant integer. Any modifier other than these
				// four throws.
				case "minecraft:biome" -> next.add(p); // the stand-in's levels have no biomes: each is one the modifier adds to
				default -> throw new IllegalStateException(id + ": no placement " + m.get("type"));
				}
			at = next;
		}
		for (BlockPos p : at)
			feature.m_225028_(config, level, random, p);
	}
}
