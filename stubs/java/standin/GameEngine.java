package standin;

import com.ixbetro.shell.IxbetroCom;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game engine that hosts the shell (a native game, not rebuilt here): it calls
 * the shell as the game would, and records what the shell told the game.
 */
public class GameEngine {

    private static final List<String[]> told = new ArrayList<>();

    /** The shell tells the game something (IxbetroCom.callGameFunction). */
    public static synchronized void onGameFunction(String func, String data) {
        told.add(new String[]{func, data});
        System.out.println("game told: " + func + " " + data);
    }

    /** The game calls the shell. */
    public static String callShell(String func, String data) {
        return IxbetroCom.callShellFunction(func, data);
    }

    /** {func, data} pairs, oldest first. */
    public static synchronized List<String[]> told() {
        return new ArrayList<>(told);
    }

    /** The data of the last call of func, null if never told. */
    public static synchronized String lastData(String func) {
        for (int i = told.size() - 1; i >= 0; i--) {
            if (told.get(i)[0].equals(func)) {
                return told.get(i)[1];
            }
        }
        return null;
    }

    public static synchronized void clear() {
        told.clear();
    }
}
