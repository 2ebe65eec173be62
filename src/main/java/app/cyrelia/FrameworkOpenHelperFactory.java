/*
 * Builds a FrameworkOpenHelper from the config's fields a, b, c and d, passed in that order.
 */
package app.cyrelia;

import g1.c_2;

public final class FrameworkOpenHelperFactory
implements c_2.c_3 {

	@Override
	public c_2 a(c_2.b_2 openHelperConfig) {
		return new FrameworkOpenHelper(openHelperConfig.a, openHelperConfig.b, openHelperConfig.c, openHelperConfig.d);
	}

}
