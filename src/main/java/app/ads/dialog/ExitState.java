/*
 * Process-wide static state for the exit flow; ExitDialog reads ads to fill its suggestion list.
 */
package app.ads.dialog;

import java.util.ArrayList;
import java.util.List;

import ads.model.AdBean;

public class ExitState {
    public static List<String> keys = new ArrayList<>();
    public static ArrayList<AdBean> ads = new ArrayList<>();
    public static boolean loaded = false;
}
