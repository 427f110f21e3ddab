/*
 * An IOException with a fixed message, signalling that storage space ran out.
 */
package de.callemex.android.core.storage

import java.io.IOException

class StorageFullException: IOException("Insufficient Storage Available")
