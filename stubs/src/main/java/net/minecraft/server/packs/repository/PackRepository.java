// Stand-in for Minecraft 1.20.1's net.minecraft.server.packs.repository.PackRepository (host stand-in, see README).
package net.minecraft.server.packs.repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PackRepository {
	private final Set<String> available = new LinkedHashSet<>();
	private final List<String> selected = new ArrayList<>();
	public int reloads;

	public PackRepository(Collection<String> availableIds, Collection<String> selectedIds) {
		available.addAll(availableIds);
		m_10509_(selectedIds);
	}

	public void m_10506_() {
		// Rescans nothing: only drops selected ids no longer available and counts the call.
		selected.retainAll(available);
		reloads++;
	}

	public Collection<String> m_10523_() {
		return List.copyOf(selected);
	}

	public void m_10509_(Collection<String> ids) {
		selected.clear();
		for (String id : ids)
			if (available.contains(id) && !selected.contains(id))
				selected.add(id);
	}
}
