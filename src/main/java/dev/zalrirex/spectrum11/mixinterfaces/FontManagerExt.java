package dev.zalrirex.spectrum11.mixinterfaces;

/**
 * Lets callers reset boxes across all fonts with one chance.
 */
public interface FontManagerExt {
	void s11$resetBoxes(float chance);
}
