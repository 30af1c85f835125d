// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.screens.Screen (host stand-in, see README).
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class Screen implements Renderable, GuiEventListener {
	protected final Component f_96539_;
	protected Minecraft f_96541_;
	protected Font f_96547_;
	public int f_96543_;
	public int f_96544_;
	public final List<Renderable> f_169369_ = new ArrayList<>();
	private final List<GuiEventListener> children = new ArrayList<>();

	protected Screen(Component title) {
		this.f_96539_ = title;
	}

	public Component m_96636_() {
		return f_96539_;
	}

	public List<GuiEventListener> m_6702_() {
		return children;
	}

	protected <T extends GuiEventListener & Renderable> T m_142416_(T widget) {
		f_169369_.add(widget);
		children.add(widget);
		return widget;
	}

	protected void m_169411_(GuiEventListener listener) {
		if (listener instanceof Renderable r)
			f_169369_.remove(r);
		children.remove(listener);
	}

	protected void m_169413_() {
		f_169369_.clear();
		children.clear();
	}

	public void m_6575_(Minecraft minecraft, int width, int height) {
		this.f_96541_ = minecraft;
		this.f_96547_ = minecraft.f_91062_;
		this.f_96543_ = width;
		this.f_96544_ = height;
		if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Pre(this, children, this::addListener, this::m_169411_))) {
			m_169413_();
			m_7856_();
		}
		MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, children, this::addListener, this::m_169411_));
	}

	private void addListener(GuiEventListener listener) {
		if (listener instanceof Renderable r)
			f_169369_.add(r);
		children.add(listener);
	}

	protected void m_7856_() {
	}

	public void m_86600_() {
	}

	public void m_7861_() {
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		for (Renderable r : new ArrayList<>(f_169369_))
			r.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
	}

	/**
	 * Stops at the first child that takes the click but, unlike Minecraft, sets no focus or
	 * dragging state.
	 */
	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		for (GuiEventListener child : new ArrayList<>(children))
			if (child.m_6375_(mouseX, mouseY, button))
				return true;
		return false;
	}

	public boolean m_6913_() {
		return true;
	}

	public boolean m_7043_() {
		return true;
	}
}
