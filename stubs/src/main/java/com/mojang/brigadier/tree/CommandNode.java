// Stand-in for Brigadier's com.mojang.brigadier.tree.CommandNode (small working replacement, see README).
package com.mojang.brigadier.tree;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandNode<S> {
	private final String name;
	private final ArgumentType<?> type;
	private final Predicate<S> requirement;
	private final Command<S> command;
	private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

	public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command) {
		this.name = name;
		this.type = type;
		this.requirement = requirement;
		this.command = command;
	}

	public String getName() {
		return name;
	}

	public boolean isLiteral() {
		return type == null;
	}

	public Command<S> getCommand() {
		return command;
	}

	public boolean canUse(S source) {
		return requirement.test(source);
	}

	public Collection<CommandNode<S>> getChildren() {
		return children.values();
	}

	public CommandNode<S> getChild(String name) {
		return children.get(name);
	}

	public void addChild(CommandNode<S> node) {
		CommandNode<S> old = children.get(node.name);
		if (old == null) {
			children.put(node.name, node);
			return;
		}
		// Brigadier grafts the new command and children onto the existing node; this builds a
		// replacement with the new node's type and requirement, so references to the old node fall
		// out of the tree.
		CommandNode<S> merged = new CommandNode<>(node.name, node.type, node.requirement, node.command != null ? node.command : old.command);
		old.children.values().forEach(merged::addChild);
		node.children.values().forEach(merged::addChild);
		children.put(node.name, merged);
	}

	public Object parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		if (type != null)
			return type.parse(reader);
		String word = reader.readUnquotedString();
		if (!word.equals(name)) {
			reader.setCursor(start);
			throw new CommandSyntaxException("Expected literal " + name, reader.getString(), start);
		}
		return null;
	}
}
