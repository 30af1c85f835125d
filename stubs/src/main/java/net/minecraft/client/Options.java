// Stand-in for Minecraft 1.20.1's net.minecraft.client.Options (host stand-in, see README).
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.packs.repository.PackRepository;

public class Options {
	public boolean f_92062_;
	public List<String> f_92117_ = new ArrayList<>();
	public int resourceReloads;

	public void m_274546_(PackRepository packs) {
		f_92117_ = new ArrayList<>(packs.m_10523_());
		resourceReloads++;
	}
}
