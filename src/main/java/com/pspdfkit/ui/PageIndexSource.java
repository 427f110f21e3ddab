package com.pspdfkit.ui;

import androidx.annotation.Nullable;

import java.util.Set;

/**
 * Provides a set of page indexes.
 */
public interface PageIndexSource {
    /**
     * The indexes of the pages that are contained in this source, or {@code null}.
     */
    @Nullable
    Set<Integer> getPageIndexes();
}
