package app.annotation.config;

import androidx.annotation.NonNull;

import app.editor.policy.MergeStrategy;

/**
 * Adds the MergeStrategy lookup to AnnotationConfiguration; MarkupConfiguration extends it.
 */
public interface AggregationConfiguration extends AnnotationConfiguration {

    /**
     * Returns the aggregation strategy to use for the annotation type of this configuration.
     *
     * @return An aggregation strategy to use for the annotation type of this configuration.
     */
    @NonNull
    MergeStrategy getAnnotationAggregationStrategy();
}
