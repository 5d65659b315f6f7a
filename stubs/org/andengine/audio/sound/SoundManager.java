// Stand-in for the 2D engine's sound manager (the engine can't be had here): plain, as no audio
// is played.
package org.andengine.audio.sound;

public class SoundManager {
}
