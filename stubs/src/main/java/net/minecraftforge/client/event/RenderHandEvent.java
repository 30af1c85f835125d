// Stand-in for Forge 47's net.minecraftforge.client.event.RenderHandEvent (host stand-in, see README).
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.InteractionHand;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class RenderHandEvent extends Event {
	private final InteractionHand hand;
	private final float partialTick;

	/**
	 * The pose stack is discarded, unlike the real event, which exposes it.
	 */
	public RenderHandEvent(InteractionHand hand, PoseStack poseStack, float partialTick) {
		this.hand = hand;
		this.partialTick = partialTick;
	}

	public InteractionHand getHand() {
		return hand;
	}

	public float getPartialTick() {
		return partialTick;
	}
}
