/* Stand-in for AndEngine (not served by any registry here): draws and plays nothing; only what the game calls. */
package org.andengine.util.adt.align;

public enum HorizontalAlign {
	LEFT
}
