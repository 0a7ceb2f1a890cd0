/*
 * Builds fixed top-level class identifiers from annotation names once, when the object is first
 * used: a set of six, plus a separate one for the repeatable annotation.
 */
package app.classids

import app.annotations.AnnotationNames
import app.names.ClassIdentifier

object KnownClassIds {
    /**
     * toSet drops duplicates, so the set holds at most six entries.
     */
    val classIdSet: Set<ClassIdentifier> =
        listOf(
            AnnotationNames.metadata,
            AnnotationNames.notNull,
            AnnotationNames.nullable,
            AnnotationNames.target,
            AnnotationNames.retention,
            AnnotationNames.documented
        ).map { ClassIdentifier.topLevel(it) }.toSet()

    val specialClassId = ClassIdentifier.topLevel(AnnotationNames.repeatable)
}
