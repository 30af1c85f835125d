// Stand-in for Forge 47's net.minecraftforge.event.entity.player.PlayerSleepInBedEvent (host stand-in, see README).
package net.minecraftforge.event.entity.player;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

// not cancelable in Forge: a handler stops the sleep with setResult(problem)
public class PlayerSleepInBedEvent extends PlayerEvent {
	private Player.BedSleepingProblem result = null;
	private final Optional<BlockPos> pos;

	public PlayerSleepInBedEvent(Player player, Optional<BlockPos> pos) {
		super(player);
		this.pos = pos;
	}

	public Player.BedSleepingProblem getResultStatus() {
		return result;
	}

	public void setResult(Player.BedSleepingProblem result) {
		this.result = result;
	}

	public BlockPos getPos() {
		return pos.orElse(null);
	}
}
