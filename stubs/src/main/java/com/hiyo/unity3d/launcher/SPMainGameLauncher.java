// Stand-in for the engine launcher library's separate-process launcher (the maker's, not available).
package com.hiyo.unity3d.launcher;

public class SPMainGameLauncher extends BaseGameLauncher {
}
