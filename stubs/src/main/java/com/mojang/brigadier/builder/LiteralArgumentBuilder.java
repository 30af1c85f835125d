// Stand-in for Brigadier's com.mojang.brigadier.builder.LiteralArgumentBuilder (small working replacement, see README).
package com.mojang.brigadier.builder;

import com.mojang.brigadier.tree.CommandNode;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
	private final String literal;

	protected LiteralArgumentBuilder(String literal) {
		this.literal = literal;
	}

	public static <S> LiteralArgumentBuilder<S> literal(String name) {
		return new LiteralArgumentBuilder<>(name);
	}

	@Override
	protected LiteralArgumentBuilder<S> getThis() {
		return this;
	}

	public String getLiteral() {
		return literal;
	}

	@Override
	public CommandNode<S> build() {
		// Brigadier builds a LiteralCommandNode here; this stub builds a plain CommandNode with a
		// null type.
		return build(new CommandNode<>(literal, null, requirement, command));
	}
}
