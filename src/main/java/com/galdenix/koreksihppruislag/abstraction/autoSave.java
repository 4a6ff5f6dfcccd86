/*
 * One-method contract for types that provide doAutoSave.
 */
package com.galdenix.koreksihppruislag.abstraction;

public interface autoSave {
    public abstract void doAutoSave();
}
