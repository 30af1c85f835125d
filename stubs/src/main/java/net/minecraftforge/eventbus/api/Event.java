// Stand-in for Forge 47's net.minecraftforge.eventbus.api.Event (host stand-in, see README).
package net.minecraftforge.eventbus.api;

public class Event {
	/**
	 * No getResult or setResult exists here, unlike Forge.
	 */
	public enum Result {
		DENY, DEFAULT, ALLOW
	}

	private boolean canceled;

	public boolean isCancelable() {
		return getClass().isAnnotationPresent(Cancelable.class);
	}

	public boolean isCanceled() {
		return canceled;
	}

	public void setCanceled(boolean cancel) {
		if (cancel && !isCancelable())
			throw new UnsupportedOperationException("Attempted to cancel an uncancelable event: " + getClass().getName());
		canceled = cancel;
	}
}
