// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings (host stand-in, see README).
package net.minecraft.world.level.levelgen.structure.templatesystem;

// no rotation, mirror or processors: the mod places templates as they are
public class StructurePlaceSettings {
}
