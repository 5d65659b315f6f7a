// Stand-in for the 2D engine's music manager (the engine can't be had here): plain, as no audio
// is played.
package org.andengine.audio.music;

public class MusicManager {
}
