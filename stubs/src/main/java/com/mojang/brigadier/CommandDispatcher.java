// Stand-in for Brigadier's com.mojang.brigadier.CommandDispatcher (small working replacement, see README).
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

public class CommandDispatcher<S> {
	public static final String UNKNOWN_COMMAND = "Unknown or incomplete command, see below for error";
	public static final String UNKNOWN_ARGUMENT = "Incorrect argument for command";
	private final CommandNode<S> root = new CommandNode<>("", null, s -> true, null);

	public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
		root.addChild(command.build());
		return root.getChild(command.getLiteral());
	}

	/**
	 * Parses and runs in one greedy pass. The first usable child that parses is taken, literals
	 * before arguments, and no sibling is retried if a later word fails. Brigadier instead weighs
	 * every candidate parse. Redirects and forks are not handled.
	 */
	public int execute(String input, S source) throws CommandSyntaxException {
		StringReader reader = new StringReader(input);
		Map<String, Object> args = new HashMap<>();
		CommandNode<S> node = root;
		boolean matchedAny = false;
		while (reader.canRead()) {
			if (node != root) {
				if (reader.peek() != ' ')
					throw new CommandSyntaxException(UNKNOWN_ARGUMENT, input, reader.getCursor());
				reader.skip();
			}
			int start = reader.getCursor();
			List<CommandSyntaxException> errors = new ArrayList<>();
			CommandNode<S> next = null;
			for (CommandNode<S> child : sorted(node)) {
				if (!child.canUse(source))
					continue;
				try {
					Object value = child.parse(reader);
					if (reader.canRead() && reader.peek() != ' ')
						throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", input, reader.getCursor());
					if (!child.isLiteral())
						args.put(child.getName(), value);
					next = child;
					break;
				} catch (CommandSyntaxException e) {
					errors.add(e);
					reader.setCursor(start);
				}
			}
			if (next == null) {
				if (errors.size() == 1 && !node.getChildren().stream().filter(c -> c.canUse(source)).allMatch(CommandNode::isLiteral))
					throw errors.get(0);
				throw new CommandSyntaxException(matchedAny ? UNKNOWN_ARGUMENT : UNKNOWN_COMMAND, input, start);
			}
			matchedAny = true;
			node = next;
		}
		if (node == root || node.getCommand() == null)
			throw new CommandSyntaxException(UNKNOWN_COMMAND, input, reader.getCursor());
		return node.getCommand().run(new CommandContext<>(source, input, args));
	}

	private List<CommandNode<S>> sorted(CommandNode<S> node) {
		List<CommandNode<S>> out = new ArrayList<>();
		node.getChildren().stream().filter(CommandNode::isLiteral).forEach(out::add);
		node.getChildren().stream().filter(c -> !c.isLiteral()).forEach(out::add);
		return out;
	}
}
