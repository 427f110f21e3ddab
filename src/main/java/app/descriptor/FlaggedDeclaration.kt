package app.descriptor

import annotations.Annotated

public interface FlaggedDeclaration : Annotated {
    /**
     * Combines Annotated with a single boolean flag.
     */
    public val isFlagged: Boolean
}
