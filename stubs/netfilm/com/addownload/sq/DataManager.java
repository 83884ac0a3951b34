/*
 * Stand-in for the ad SDK's DataManager, which no registry serves. It shows no ads and only keeps
 * the activity that an ad would return to.
 */
package netfilm.com.addownload.sq;

public class DataManager {
    private static Class<?> sJumpActivity;

    public static void setJumpActivity(Class<?> activity) {
        sJumpActivity = activity;
    }
}
