// Stand-in for Forge 47's net.minecraftforge.client.event.ScreenEvent (host stand-in, see README).
package net.minecraftforge.client.event;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class ScreenEvent extends Event {
	private final Screen screen;

	protected ScreenEvent(Screen screen) {
		this.screen = screen;
	}

	public Screen getScreen() {
		return screen;
	}

	public abstract static class Init extends ScreenEvent {
		private final List<GuiEventListener> listenerList;
		private final Consumer<GuiEventListener> add;
		private final Consumer<GuiEventListener> remove;

		protected Init(Screen screen, List<GuiEventListener> listenerList, Consumer<GuiEventListener> add, Consumer<GuiEventListener> remove) {
			super(screen);
			this.listenerList = listenerList;
			this.add = add;
			this.remove = remove;
		}

		public List<GuiEventListener> getListenersList() {
			return java.util.Collections.unmodifiableList(listenerList);
		}

		public void addListener(GuiEventListener listener) {
			add.accept(listener);
		}

		public void removeListener(GuiEventListener listener) {
			remove.accept(listener);
		}

		@Cancelable
		public static class Pre extends Init {
			public Pre(Screen screen, List<GuiEventListener> list, Consumer<GuiEventListener> add, Consumer<GuiEventListener> remove) {
				super(screen, list, add, remove);
			}
		}

		public static class Post extends Init {
			public Post(Screen screen, List<GuiEventListener> list, Consumer<GuiEventListener> add, Consumer<GuiEventListener> remove) {
				super(screen, list, add, remove);
			}
		}
	}

	public abstract static class Render extends ScreenEvent {
		private final GuiGraphics guiGraphics;
		private final int mouseX, mouseY;
		private final float partialTick;

		protected Render(Screen screen, GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
			super(screen);
			this.guiGraphics = guiGraphics;
			this.mouseX = mouseX;
			this.mouseY = mouseY;
			this.partialTick = partialTick;
		}

		public int getMouseX() {
			return mouseX;
		}

		public int getMouseY() {
			return mouseY;
		}

		public GuiGraphics getGuiGraphics() {
			return guiGraphics;
		}

		public float getPartialTick() {
			return partialTick;
		}

		@Cancelable
		public static class Pre extends Render {
			public Pre(Screen screen, GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
				super(screen, guiGraphics, mouseX, mouseY, partialTick);
			}
		}

		public static class Post extends Render {
			public Post(Screen screen, GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
				super(screen, guiGraphics, mouseX, mouseY, partialTick);
			}
		}
	}

	@Cancelable
	public static class Opening extends ScreenEvent {
		private Screen newScreen;

		/**
		 * Unlike Forge, this stub drops currentScreen and has no setNewScreen, so handlers can
		 * neither read the old screen nor swap in another; Forge offers getCurrentScreen and
		 * setNewScreen.
		 */
		public Opening(Screen currentScreen, Screen screen) {
			super(screen);
			this.newScreen = screen;
		}

		public Screen getNewScreen() {
			return newScreen;
		}
	}

	public static class Closing extends ScreenEvent {
		public Closing(Screen screen) {
			super(screen);
		}
	}
}
