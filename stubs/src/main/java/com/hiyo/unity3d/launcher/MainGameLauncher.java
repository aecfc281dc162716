// Stand-in for the engine launcher library's in-process launcher (the maker's, not available).
package com.hiyo.unity3d.launcher;

public class MainGameLauncher extends BaseGameLauncher {
}
