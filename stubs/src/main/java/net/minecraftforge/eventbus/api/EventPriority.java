// Stand-in for Forge 47's net.minecraftforge.eventbus.api.EventPriority (host stand-in, see README).
package net.minecraftforge.eventbus.api;

public enum EventPriority {
	HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
