/* Stand-in for AndEngine (not served by any registry here): draws and plays nothing; only what the game calls. */
package org.andengine.audio.sound;

public class SoundManager {
}
