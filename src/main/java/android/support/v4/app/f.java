package android.support.v4.app;

import android.location.Location;

/**
 * A listener that LocationTracker hands each new fix to.
 */
public interface f {
	void a(Location location);
}
