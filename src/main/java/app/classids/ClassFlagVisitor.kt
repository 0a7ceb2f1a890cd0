/*
 * Records into the shared ClassFlagState whether any visited class identifier equals the flag
 * annotation's identifier.
 */
package app.classids

import app.annotations.AnnotationClassIds
import app.checks.ClassChecks
import app.descriptors.SourceInfo
import app.functional.ClassFlagState
import app.names.ClassIdentifier

class ClassFlagVisitor(private val state: ClassFlagState) : ClassChecks.Visitor {
    override fun visitEnd() {
    }

    override fun visitClassId(classId: ClassIdentifier, source: SourceInfo): ClassChecks.VisitResult? {
        // The flag is only ever set to true here, so once a match is seen it stays set.
        if (classId == AnnotationClassIds.flagAnnotation) state.found = true
        return null
    }
}
