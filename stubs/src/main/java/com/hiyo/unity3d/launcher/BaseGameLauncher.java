// Stand-in for the engine launcher library's base launcher (the maker's, not available). It reaches no
// stage by itself: a test or the example plays the engine by calling onStageChange.
package com.hiyo.unity3d.launcher;

import android.app.Activity;

import com.hiyo.unity3d.IGameLauncher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class BaseGameLauncher implements IGameLauncher {
    private static final AtomicInteger NEXT_INSTANCE_ID = new AtomicInteger(1);

    /** A message handed to the game through sendMessage. */
    public record SentMessage(String type, Map<String, ?> data, int tag) {
    }

    /** Every message handed to the game, in order. */
    public final List<SentMessage> sentMessages = Collections.synchronizedList(new ArrayList<>());

    private final int instanceId = NEXT_INSTANCE_ID.getAndIncrement();
    private ILauncherCallback callback;

    public int getInstanceId() {
        return instanceId;
    }

    public ILauncherCallback getCallback() {
        return callback;
    }

    public void setCallback(ILauncherCallback callback) {
        this.callback = callback;
    }

    public void initConfig(Activity activity, Map<String, Object> params) {
    }

    /** Stands for the engine's licence check against the maker's licence server: it always refuses. */
    public void init(Activity activity, Map<String, Object> params) {
        if (callback != null) {
            callback.onInitFailure(999, "license check refused: no licence server here");
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStageChange(int stage) {
    }

    @Override
    public void sendMessage(String type, Map<String, ?> data, int tag) {
        System.out.println("game <- " + type + " " + data + " tag " + tag);
        sentMessages.add(new SentMessage(type, data, tag));
    }

    public static final class GameStage {
        public static final int INIT_SUCCESS = 1;
        public static final int START_SUCCESS = 2;
        public static final int DESTROY = 3;

        private GameStage() {
        }

        public static String toString(int stage) {
            switch (stage) {
                case INIT_SUCCESS: return "INIT_SUCCESS";
                case START_SUCCESS: return "START_SUCCESS";
                case DESTROY: return "DESTROY";
                default: return "UNKNOWN(" + stage + ")";
            }
        }
    }
}
