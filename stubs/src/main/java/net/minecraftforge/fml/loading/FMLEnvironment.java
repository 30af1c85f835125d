// Stand-in for Forge 47's net.minecraftforge.fml.loading.FMLEnvironment (host stand-in, see README).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
	public static Dist dist = Dist.DEDICATED_SERVER;
}
