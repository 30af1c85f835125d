// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.Component (host stand-in, see README).
package net.minecraft.network.chat;

import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public interface Component {
	Style m_7383_();

	List<Component> m_7360_();

	String contentsText();

	default String getString() {
		StringBuilder sb = new StringBuilder(contentsText());
		for (Component sibling : m_7360_())
			sb.append(sibling.getString());
		return sb.toString();
	}

	static MutableComponent m_237113_(String text) {
		return new MutableComponent(text, null);
	}

	static MutableComponent m_237115_(String key) {
		return new MutableComponent(null, key);
	}

	class Serializer {
		private Serializer() {
		}

		public static String m_130703_(Component component) {
			return toJsonTree(component).toString();
		}

		private static JsonElement toJsonTree(Component c) {
			JsonObject o = new JsonObject();
			if (c instanceof MutableComponent m && m.translationKey() != null) {
				o.addProperty("translate", m.translationKey());
			} else {
				o.addProperty("text", c.contentsText());
			}
			// Only colour and the five flags are written; Minecraft also writes click, hover,
			// insertion and font.
			Style s = c.m_7383_();
			if (s.m_131135_() != null)
				o.addProperty("color", s.m_131135_().m_131274_());
			if (s.m_131154_())
				o.addProperty("bold", true);
			if (s.m_131161_())
				o.addProperty("italic", true);
			if (s.m_131171_())
				o.addProperty("underlined", true);
			if (s.m_131168_())
				o.addProperty("strikethrough", true);
			if (s.m_131176_())
				o.addProperty("obfuscated", true);
			if (!c.m_7360_().isEmpty()) {
				JsonArray extra = new JsonArray();
				for (Component sibling : c.m_7360_())
					extra.add(toJsonTree(sibling));
				o.add("extra", extra);
			}
			return o;
		}
	}
}
