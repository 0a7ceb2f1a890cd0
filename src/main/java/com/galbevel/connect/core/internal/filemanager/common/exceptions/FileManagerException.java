/*
 * Checked exception type for file manager errors; it declares no members.
 */
package com.galbevel.connect.core.internal.filemanager.common.exceptions;

public final class FileManagerException extends Exception {
}
