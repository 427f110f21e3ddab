/*
 * Base for single-file stores; subclasses must set file and atomicFile before delete() is used.
 */
package com.bitmovin.player.download4;

import java.io.File;

import p6.b_2;

public abstract class BaseFileStore {
    b_2 atomicFile;
    File file;

    public void delete() {
        this.atomicFile.a();
    }
}
