/*
 * Extends a font set with a method that resets its boxes using a given chance.
 */
package dev.zalrirex.spectrum11.mixinterfaces;

public interface FontSetExt {
	void s11$resetBoxes(float chance);
}
