// Stand-in for the Tapdaq ad SDK's TapdaqConfig: keeps the placements registered before loads.
package com.tapdaq.sdk;

import com.tapdaq.sdk.ads.TapdaqPlacement;

import java.util.ArrayList;
import java.util.List;

public class TapdaqConfig {

	private final List<TapdaqPlacement> placements = new ArrayList<>();

	public void registerPlacement(TapdaqPlacement placement) {
		placements.add(placement);
	}

	boolean isRegistered(CreativeType type, String tag) {
		for (TapdaqPlacement placement : placements) {
			if (placement.getTag().equals(tag) && placement.getCreativeTypes().contains(type)) {
				return true;
			}
		}
		return false;
	}
}
