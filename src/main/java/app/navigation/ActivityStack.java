/*
 * Process-wide list of live activities in creation order, filled on create and emptied on destroy
 * by BaseActivity.
 */
package app.navigation;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
	
	private static List<Activity> activities = new ArrayList<Activity>();
	
	public static int getActivityCount() {
		return activities.size();
	}
	
	public static Activity getActivityAt(int i) {
		return activities.get(i);
	}

	public static void pushActivity(Activity activity) {
		// Writes lock on the class object; the count and index reads do not take that lock.
		synchronized (ActivityStack.class) {
			activities.add(activity);
		}
	}

	public static void popActivity(Activity activity) {
		synchronized (ActivityStack.class) {
			activities.remove(activity);
		}
	}

}
