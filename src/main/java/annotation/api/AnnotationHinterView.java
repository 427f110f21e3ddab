/*
 * Declares no members of its own and only extends AnnotationProvider.
 */
package annotation.api;

import annotations.AnnotationProvider;

public interface AnnotationHinterView extends AnnotationProvider {

}
