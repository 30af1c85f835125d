/*
 * World-generation feature that places one fixed structure. It fetches the StructureTemplate with
 * id the_windowsjson:window_structure as an Optional. If no template has that id, it places
 * nothing and returns false. Otherwise it passes the template to m_230328_ with default
 * StructurePlaceSettings, the context origin as both position arguments and context.m_225041_(),
 * and it always returns true.
 */
package net.mcreator.thewindowsjson.world.features;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class WindowStructureFeature extends Feature<NoneFeatureConfiguration> {
	public WindowStructureFeature() {
		super(NoneFeatureConfiguration.f_67815_);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		StructureTemplate template = world.m_6018_().m_215082_().m_230407_(new ResourceLocation("the_windowsjson", "window_structure")).orElse(null);
		if (template == null)
			return false;
		BlockPos origin = context.m_159777_();
		template.m_230328_(world, origin, origin, new StructurePlaceSettings(), context.m_225041_(), 2);
		return true;
	}
}
