/*
 * One process-wide Otto bus, created at class load and returned on each call.
 */
package com.baidu.travel.walkthrough.util;

import com.squareup.otto.Bus;

public final class BusProvider {
	private static final Bus BUS = new Bus();

	public static Bus getInstance() {
		return BUS;
	}
}
