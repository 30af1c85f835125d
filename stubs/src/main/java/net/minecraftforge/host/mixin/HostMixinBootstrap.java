// Stand-in host: names the host's Mixin service to Mixin's service bootstrap.
package net.minecraftforge.host.mixin;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

public class HostMixinBootstrap implements IMixinServiceBootstrap {
	public String getName() {
		return "StandInHost";
	}

	public String getServiceClassName() {
		return HostMixinService.class.getName();
	}

	public void bootstrap() {
	}
}
